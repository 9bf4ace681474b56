// Stand-in for the engine's CCNode: plain scene-graph node, no rendering.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.*;

public class CCNode {
    private final List<CCNode> children = new ArrayList<>();
    private CCNode parent;
    private int z;
    private float x, y, rotation, scaleX = 1, scaleY = 1, anchorX, anchorY, width, height;
    private boolean visible = true;

    // Children are kept ordered by z; equal z keeps insertion order.
    public void a(CCNode child) { a(child, 0); }

    public void a(CCNode child, int z) {
        if (child.parent != null) child.parent.a(child, false);
        int i = 0;
        while (i < children.size() && children.get(i).z <= z) i++;
        children.add(i, child);
        child.z = z;
        child.parent = this;
    }

    // Removes a child; with cleanup its actions and schedules (and its descendants') stop.
    public void a(CCNode child, boolean cleanup) {
        if (!children.remove(child)) return;
        child.parent = null;
        if (cleanup) child.A();
    }

    public void d(boolean cleanup) {
        for (CCNode child : getChildren()) a(child, cleanup);
    }

    public void E() {
        if (parent != null) parent.a(this, true);
    }

    public void c(float x, float y) { this.x = x; this.y = y; }

    public void b(CGPoint p) { c(p.a, p.b); }

    public CGPoint u() { return new CGPoint(x, y); }

    public void b(float degrees) { rotation = degrees; }

    public void c(float sx) { scaleX = sx; }

    public void d(float sy) { scaleY = sy; }

    public void e(float s) { scaleX = s; scaleY = s; }

    public float l() { return scaleX; }

    public void b(float ax, float ay) { anchorX = ax; anchorY = ay; }

    public void c(boolean visible) { this.visible = visible; }

    // Bounding box in the parent's coordinates.
    public CGRect t() {
        return new CGRect(x - anchorX * width * scaleX, y - anchorY * height * scaleY,
            width * Math.abs(scaleX), height * Math.abs(scaleY));
    }

    public void a(String name, float interval) { CCScheduler.a().schedule(this, name, interval); }

    public void a(String name) { CCScheduler.a().unschedule(this, name); }

    public CCAction a(CCAction action) {
        action.start(this);
        CCActionManager.a().add(action);
        return action;
    }

    // Pause and resume the node's schedules (actions never run anyway).
    public void I() { CCScheduler.a().pause(this); }

    public void H() { CCScheduler.a().resume(this); }

    // Exit: the children exit, then this node's schedules and actions stop.
    public void c() {
        for (CCNode child : getChildren()) child.c();
        // Stopping is for good here: the engine's exit only pauses a node's schedules and actions,
        // and entering again resumes them.
        stop();
    }

    // Cleanup: stops the schedules and actions of this node and its descendants.
    public void A() {
        stop();
        for (CCNode child : children) child.A();
    }

    private void stop() {
        CCScheduler.a().b(this);
        CCActionManager.a().removeAll(this);
    }

    protected void setContentSize(float w, float h) { width = w; height = h; }

    // Read-only views for the director and tests.
    public CGSize getContentSize() { return new CGSize(width, height); }
    public List<CCNode> getChildren() { return new ArrayList<>(children); }
    public CCNode getParent() { return parent; }
    public boolean isVisible() { return visible; }

    // Position in world coordinates: own position plus the ancestors' positions (their scale is ignored).
    public CGPoint getWorldPosition() {
        CGPoint p = u();
        for (CCNode n = parent; n != null; n = n.parent) { p.a += n.x; p.b += n.y; }
        return p;
    }
}
