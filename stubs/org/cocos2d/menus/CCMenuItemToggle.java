// Stand-in for the engine's CCMenuItemToggle: shows one of its items; a tap moves to the next.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCMenuItemToggle extends CCMenuItem {
    private final List<CCMenuItem> items;
    private int selected;

    private CCMenuItemToggle(CCNode target, String name, CCMenuItem... items) {
        super(target, name);
        this.items = List.of(items);
        for (CCMenuItem item : items) a(item);
        a(0);
    }

    public static CCMenuItemToggle a(CCNode target, String name, CCMenuItem... items) {
        return new CCMenuItemToggle(target, name, items);
    }

    // Selects an item: only that one is shown, and the toggle takes its size.
    public void a(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) items.get(i).c(i == index);
        CGSize s = items.get(index).getContentSize();
        setContentSize(s.a, s.b);
    }

    public int getSelectedIndex() { return selected; }

    @Override
    public void activate() {
        a((selected + 1) % items.size());
        super.activate();
    }
}
