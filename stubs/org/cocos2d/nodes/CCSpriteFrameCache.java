// Stand-in for the engine's CCSpriteFrameCache: sprite frames by name, read from plist assets.
package org.cocos2d.nodes;

import java.io.*;
import java.util.*;

import javax.xml.parsers.*;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.w3c.dom.*;
import org.xml.sax.InputSource;

public class CCSpriteFrameCache {
    private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();
    private final Map<String, CCSpriteFrame> frames = new HashMap<>();

    public static CCSpriteFrameCache a() { return shared; }

    // Adds a plist's frames: each <key>frame</key><string>{{x,y},{w,h}}</string> sits in a dict
    // that follows the frame's name key.
    public void a(String plist, CCTexture2D texture) {
        Document doc;
        try (InputStream in = CCDirector.b().getAssets().open(plist)) {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            db.setEntityResolver((pub, sys) -> new InputSource(new StringReader("")));
            doc = db.parse(in);
        } catch (Exception e) {
            throw new RuntimeException("Cannot read plist " + plist, e);
        }
        NodeList keys = doc.getElementsByTagName("key");
        for (int i = 0; i < keys.getLength(); i++) {
            Node k = keys.item(i);
            if (!k.getTextContent().trim().equals("frame")) continue;
            String name = sibling(k.getParentNode(), true).getTextContent().trim();
            // Only the frame rectangle is kept; the offset, rotated and source-size entries that
            // the engine's cache applies are skipped.
            String[] n = sibling(k, false).getTextContent().replaceAll("[{}\\s]", "").split(",");
            CGRect r = new CGRect(Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]));
            frames.put(name, new CCSpriteFrame(texture, r, name));
        }
    }

    public CCSpriteFrame a(String name) { return frames.get(name); }

    // The nearest element before (back) or after n.
    private static Node sibling(Node n, boolean back) {
        do n = back ? n.getPreviousSibling() : n.getNextSibling(); while (n.getNodeType() != Node.ELEMENT_NODE);
        return n;
    }
}
