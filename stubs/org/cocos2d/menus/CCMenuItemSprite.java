// Stand-in for the engine's CCMenuItemSprite: a menu item shown by a normal and a selected sprite.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCMenuItem {
    protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String name) {
        super(target, name);
        CGSize s = normal.getContentSize();
        setContentSize(s.a, s.b);
        a(normal);
        a(selected);
        selected.c(false);
    }

    public static CCMenuItemSprite a(CCSprite normal, CCSprite selected, CCNode target, String name) {
        return new CCMenuItemSprite(normal, selected, target, name);
    }
}
