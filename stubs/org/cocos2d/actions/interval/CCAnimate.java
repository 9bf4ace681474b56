// Stand-in for the engine's CCAnimate: shows no frames.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;

public class CCAnimate extends CCAction {
    public static CCAnimate a(CCAnimation animation) { return new CCAnimate(); }
}
