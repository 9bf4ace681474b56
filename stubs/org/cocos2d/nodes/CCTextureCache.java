// Stand-in for the engine's CCTextureCache: textures by file name, loaded once.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();
    private final Map<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache a() { return shared; }

    public CCTexture2D a(String file) { return textures.computeIfAbsent(file, CCTexture2D::new); }
}
