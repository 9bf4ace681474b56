// Stand-in for the engine's CGPoint: a plain 2D point (a = x, b = y).
package org.cocos2d.types;

public class CGPoint {
    public float a, b;

    public CGPoint(float x, float y) { a = x; b = y; }

    public static CGPoint a(float x, float y) { return new CGPoint(x, y); }

    public static CGPoint c(float x, float y) { return new CGPoint(x, y); }

    public static CGPoint b(CGPoint p, CGPoint q) { return new CGPoint(p.a + q.a, p.b + q.b); }
}
