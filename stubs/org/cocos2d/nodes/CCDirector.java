// Stand-in for the engine's CCDirector: runs scenes, drives the scheduler, dispatches touches.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.*;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import java.util.*;

import org.cocos2d.actions.*;
import org.cocos2d.layers.*;
import org.cocos2d.menus.*;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.*;

public class CCDirector {
    private static final CCDirector shared = new CCDirector();
    private static Activity activity;
    private CCScene running;
    private Handler handler;
    private boolean looping;
    private long last;

    private final Runnable loop = this::step;

    // Main loop: ticks the scheduler every 10 ms on the main Looper.
    private void step() {
        long now = SystemClock.uptimeMillis(), elapsed = now - last;
        last = now;
        // Ticks run on the main thread here, whereas the engine ticks on its GL render thread.
        handler.postDelayed(loop, 10);
        CCScheduler.a().tick(elapsed);
    }

    public static CCDirector e() { return shared; }

    public static Activity b() { return activity; }

    // Attaches the view; a fresh start: no scene, no schedules, no actions.
    public void a(CCGLSurfaceView view) {
        i();
        activity = (Activity) view.getContext();
        handler = new Handler(Looper.getMainLooper());
        running = null;
        CCScheduler.a().clear();
        CCActionManager.a().clear();
    }

    // Runs the first scene and starts the main loop.
    public void a(CCScene scene) {
        running = scene;
        log();
        j();
    }

    // Replaces the running scene; the old one exits.
    public void b(CCScene scene) {
        if (running != null) running.c();
        running = scene;
        log();
    }

    private void log() {
        List<CCNode> layers = running.getChildren();
        Log.i("CCDirector", "running scene " + (layers.isEmpty() ? "" : layers.get(0).getClass().getSimpleName()));
    }

    public CCScene getRunningScene() { return running; }

    public void i() {
        looping = false;
        if (handler != null) handler.removeCallbacks(loop);
    }

    public void j() {
        if (looping) return;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        looping = true;
        last = SystemClock.uptimeMillis();
        handler.postDelayed(loop, 10);
    }

    public CGSize getWinSize() {
        if (activity == null) return new CGSize(0, 0);
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        return new CGSize(m.widthPixels, m.heightPixels);
    }

    // A touch point (y down) in y-up coordinates.
    public CGPoint a(CGPoint p) { return new CGPoint(p.a, getWinSize().b - p.b); }

    // Touch began: the top menu item under the point takes it, else touch-enabled layers, top first.
    public void dispatchTouch(MotionEvent event) {
        if (running == null) return;
        CGPoint p = a(CGPoint.a(event.getX(), event.getY()));
        List<CCLayer> layers = new ArrayList<>();
        if (walk(running, p, layers)) return;
        for (CCLayer layer : layers) if (layer.a(event)) return;
    }

    // Visits visible nodes top first; returns true when a menu took the touch.
    private boolean walk(CCNode node, CGPoint p, List<CCLayer> layers) {
        if (!node.isVisible()) return false;
        List<CCNode> children = node.getChildren();
        Collections.reverse(children);
        for (CCNode child : children) if (walk(child, p, layers)) return true;
        if (node instanceof CCMenu menu) {
            if (!menu.isTouchEnabled()) return false;
            for (CCNode child : children) {
                if (child instanceof CCMenuItem item && item.isVisible() && item.isEnabled() && hit(item, p)) {
                    item.activate();
                    return true;
                }
            }
        } else if (node instanceof CCLayer layer && layer.isTouchEnabled()) {
            layers.add(layer);
        }
        return false;
    }

    // True when the node's bounding box, moved to world coordinates, contains p.
    private static boolean hit(CCNode node, CGPoint p) {
        CGPoint w = node.getWorldPosition(), pos = node.u();
        return node.t().contains(p.a - w.a + pos.a, p.b - w.b + pos.b);
    }
}
