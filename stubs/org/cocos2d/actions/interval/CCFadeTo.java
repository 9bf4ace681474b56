// Stand-in for the engine's CCFadeTo: does not fade its target.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCFadeTo extends CCAction {
    public static CCFadeTo c(float duration) { return new CCFadeTo(); }
}
