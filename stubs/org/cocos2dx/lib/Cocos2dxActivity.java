/*
 * Stand-in for the Cocos2d-x engine's activity: no GL and no script engine are here. It puts the
 * view of onCreateView() in its content, and GL-thread work runs on the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    private static Context sContext;
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.sActivity = this;
        mGLSurfaceView = onCreateView();
        setContentView(mGLSurfaceView);
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }
}
