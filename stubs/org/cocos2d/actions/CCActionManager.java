// Stand-in for the engine's CCActionManager: keeps the running actions; nothing animates.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;

public class CCActionManager {
    private static final CCActionManager shared = new CCActionManager();
    private final List<CCAction> actions = new ArrayList<>();

    public static CCActionManager a() { return shared; }

    public void add(CCAction action) { actions.add(action); }

    // Removes one action.
    public void a(CCAction action) { actions.remove(action); }

    public void removeAll(Object target) { actions.removeIf(x -> x.getTarget() == target); }

    public void clear() { actions.clear(); }
}
