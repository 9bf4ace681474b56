// Stand-in for the engine's ccMacros: angle helper.
package org.cocos2d.config;

public final class ccMacros {
    private ccMacros() {}

    // Radians to degrees.
    public static float b(float radians) { return (float) Math.toDegrees(radians); }
}
