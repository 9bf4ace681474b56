// Stand-in for the engine's CCAction: base of all actions; none of them animates.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCAction {
    private CCNode target;

    public CCNode getTarget() { return target; }

    public void start(CCNode target) { this.target = target; }
}
