// Stand-in for the engine's CCScene: the screen-sized root of a scene graph.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode {
    public static CCScene a() {
        CCScene scene = new CCScene();
        CGSize s = CCDirector.e().getWinSize();
        scene.setContentSize(s.a, s.b);
        return scene;
    }
}
