// Stand-in for the engine's ccColor4B: a colour; nothing is drawn, so none is kept.
package org.cocos2d.types;

public class ccColor4B {
    /**
     * The alpha is dropped; the engine's ccColor4B keeps its r, g, b and a.
     */
    public static ccColor4B a(int alpha) { return new ccColor4B(); }
}
