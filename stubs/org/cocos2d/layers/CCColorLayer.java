// Stand-in for the engine's CCColorLayer: a screen-sized layer of one colour (nothing is drawn).
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    /**
     * Colour dropped; the engine keeps it.
     */
    public static CCColorLayer a(ccColor4B color) { return new CCColorLayer(); }
}
