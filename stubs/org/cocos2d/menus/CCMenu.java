// Stand-in for the engine's CCMenu: a touch-enabled layer holding menu items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
    public CCMenu() { a(true); }

    // Adds each item, taking it from any previous parent.
    public static CCMenu a(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) menu.a(item);
        return menu;
    }
}
