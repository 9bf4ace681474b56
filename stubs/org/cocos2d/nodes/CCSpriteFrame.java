// Stand-in for the engine's CCSpriteFrame: a named rectangle of a texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public record CCSpriteFrame(CCTexture2D texture, CGRect rect, String name) {
}
