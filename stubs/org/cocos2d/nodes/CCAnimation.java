// Stand-in for the engine's CCAnimation: a named list of sprite frames.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCAnimation {
    private final ArrayList<CCSpriteFrame> frames = new ArrayList<>();

    /**
     * Name not kept, unlike the engine's animation, which stores it.
     */
    public static CCAnimation a(String name) { return new CCAnimation(); }

    public static CCAnimation b(String name) { return new CCAnimation(); }

    public void a(CCSpriteFrame frame) { frames.add(frame); }

    // Adds a frame showing the whole image.
    public void c(String file) {
        CCTexture2D t = CCTextureCache.a().a(file);
        frames.add(new CCSpriteFrame(t, new CGRect(0, 0, t.getWidth(), t.getHeight()), file));
    }

    public ArrayList<CCSpriteFrame> c() { return frames; }
}
