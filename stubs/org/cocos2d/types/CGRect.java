// Stand-in for the engine's CGRect: origin a and size b.
package org.cocos2d.types;

public class CGRect {
    public CGPoint a;
    public CGSize b;

    public CGRect(float x, float y, float w, float h) { a = new CGPoint(x, y); b = new CGSize(w, h); }

    // True when the two rectangles overlap (touching edges do not count).
    public static boolean b(CGRect r, CGRect s) {
        return r.a.a < s.a.a + s.b.a && s.a.a < r.a.a + r.b.a
            && r.a.b < s.a.b + s.b.b && s.a.b < r.a.b + r.b.b;
    }

    public boolean contains(float x, float y) {
        return x >= a.a && x <= a.a + b.a && y >= a.b && y <= a.b + b.b;
    }
}
