// Stand-in for the engine's CCLabelAtlas: a text label drawn from a character map image.
package org.cocos2d.nodes;

public class CCLabelAtlas extends CCNode {
    private final String text;

    private CCLabelAtlas(String text, int itemWidth, int itemHeight) {
        this.text = text;
        setContentSize(text.length() * itemWidth, itemHeight);
    }

    /**
     * Ignores mapFile and first, which the engine uses to draw.
     */
    public static CCLabelAtlas a(String text, String mapFile, int itemWidth, int itemHeight, char first) {
        return new CCLabelAtlas(text, itemWidth, itemHeight);
    }

    public String getString() { return text; }
}
