// Stand-in for the engine's CGSize: a plain size (a = width, b = height).
package org.cocos2d.types;

public class CGSize {
    public float a, b;

    public CGSize(float width, float height) { a = width; b = height; }
}
