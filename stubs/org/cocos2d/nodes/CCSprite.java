// Stand-in for the engine's CCSprite: a node showing an image or sprite frame, sized like it.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
    private String name;

    private CCSprite() { b(0.5f, 0.5f); }

    // From an image asset.
    public static CCSprite c(String file) {
        CCTexture2D t = CCTextureCache.a().a(file);
        CCSprite s = new CCSprite();
        s.name = file;
        s.setContentSize(t.getWidth(), t.getHeight());
        return s;
    }

    // From a frame in the sprite frame cache.
    public static CCSprite b(String frameName) {
        CCSpriteFrame f = CCSpriteFrameCache.a().a(frameName);
        if (f == null) throw new IllegalArgumentException("No sprite frame named " + frameName);
        CCSprite s = new CCSprite();
        s.a(f);
        return s;
    }

    // Sets the display frame; the size follows it.
    public void a(CCSpriteFrame frame) {
        CGRect r = frame.rect();
        name = frame.name();
        setContentSize(r.b.a, r.b.b);
    }

    // Opacity: nothing is drawn.
    public void a(int opacity) {}

    // The file or frame name shown.
    public String getName() { return name; }
}
