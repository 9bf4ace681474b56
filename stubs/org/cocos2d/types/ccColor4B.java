// Stand-in for the engine's ccColor4B: black with the given alpha.
package org.cocos2d.types;

public class ccColor4B {
    public final int alpha;

    private ccColor4B(int alpha) { this.alpha = alpha; }

    public static ccColor4B a(int alpha) { return new ccColor4B(alpha); }
}
