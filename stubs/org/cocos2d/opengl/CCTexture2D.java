// Stand-in for the engine's CCTexture2D: the pixel size of an image asset.
package org.cocos2d.opengl;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
    private final int width, height;

    // Reads the width and height from the PNG header (IHDR, bytes 16..23).
    public CCTexture2D(String file) {
        // Unlike the engine's texture, no pixels are decoded or uploaded to OpenGL, and only PNG
        // sizes come out right.
        try (InputStream in = CCDirector.b().getAssets().open(file)) {
            DataInputStream d = new DataInputStream(in);
            d.skipNBytes(16);
            width = d.readInt();
            height = d.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read image asset " + file, e);
        }
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
