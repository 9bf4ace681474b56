// Stand-in for the engine's CCSpriteSheet: holds the texture of one image.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet {
    private final CCTexture2D texture;

    private CCSpriteSheet(CCTexture2D texture) { this.texture = texture; }

    public static CCSpriteSheet b(String file) { return new CCSpriteSheet(CCTextureCache.a().a(file)); }

    public CCTexture2D f() { return texture; }
}
