// Stand-in for the engine's CCMenuItemImage: a sprite menu item made from image files.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
    private CCMenuItemImage(String normal, String selected, Object target, String name) {
        super(CCSprite.c(normal), CCSprite.c(selected), target, name);
    }

    public static CCMenuItemImage a(String normal, String selected, CCNode target, String name) {
        return new CCMenuItemImage(normal, selected, target, name);
    }

    public static CCMenuItemImage a(String normal, String selected) {
        return new CCMenuItemImage(normal, selected, null, null);
    }
}
