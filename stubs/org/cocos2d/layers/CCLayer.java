// Stand-in for the engine's CCLayer: a screen-sized node that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
    private boolean touchEnabled;

    public CCLayer() {
        CGSize s = CCDirector.e().getWinSize();
        setContentSize(s.a, s.b);
    }

    public void a(boolean touchEnabled) { this.touchEnabled = touchEnabled; }

    public boolean isTouchEnabled() { return touchEnabled; }

    // Touch began; returns true when the layer consumed it.
    public boolean a(MotionEvent event) { return false; }
}
