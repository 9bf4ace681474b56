// Stand-in for the engine's CCMenuItem: calls target.name(sender) when activated.
package org.cocos2d.menus;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    private final Object target;
    private final String name;
    private boolean enabled = true;

    protected CCMenuItem(Object target, String name) {
        this.target = target;
        this.name = name;
        b(0.5f, 0.5f);
    }

    public void a(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    // Calls the target's public method `name(Object)` with this item as sender.
    public void activate() {
        if (target != null && name != null) CCScheduler.call(target, name, Object.class, this);
    }
}
