// Stand-in for the engine's CCGLSurfaceView: a plain View that hands touches to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) { super(context); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-downs reach the director; the engine's view also passes on moves and lifts.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) CCDirector.e().dispatchTouch(event);
        return true;
    }
}
