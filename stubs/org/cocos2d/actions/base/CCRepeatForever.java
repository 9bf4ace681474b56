// Stand-in for the engine's CCRepeatForever: repeats nothing, as no action runs.
package org.cocos2d.actions.base;

public class CCRepeatForever extends CCAction {
    public static CCRepeatForever a(CCAction action) { return new CCRepeatForever(); }
}
