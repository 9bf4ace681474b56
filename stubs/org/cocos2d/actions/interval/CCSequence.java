// Stand-in for the engine's CCSequence: runs none of its actions.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCSequence extends CCAction {
    public static CCSequence a(CCAction... actions) { return new CCSequence(); }
}
