// Stand-in for the engine's CCMoveBy: does not move its target.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCAction {
    public static CCMoveBy a(float duration, CGPoint delta) { return new CCMoveBy(); }
}
