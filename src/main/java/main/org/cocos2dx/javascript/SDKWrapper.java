/*
 * Passes the game activity's context, GL view and lifecycle calls to service objects that init
 * builds by reflection from the class names in R.array.sdk_services. The single INSTANCE holds
 * that list, and every forwarding method walks it through each, in array order, so before init
 * they reach no service. A name whose class cannot be found or constructed is logged and skipped,
 * and the other services still get every call.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.eldavex.baibianblock.vivo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Hands the game activity's context, view and lifecycle on to the SDK services that
 * R.array.sdk_services names by class.
 */
public class SDKWrapper {

    private static final String TAG = "SDKWrapper";
    private static final SDKWrapper INSTANCE = new SDKWrapper();
    /**
     * Filled only by init; forwarding calls visit services in the order their names appear in the
     * array.
     */
    private final List<SDKClass> sdkClasses = new ArrayList<>();
    private Context context;
    private GLSurfaceView view;

    public interface SDKClass {
        void init(Context context);
        void setGLSurfaceView(GLSurfaceView view, Context context);
        void onResume();
        void onPause();
        void onStart();
        void onStop();
        void onRestart();
        void onDestroy();
        void onNewIntent(Intent intent);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onConfigurationChanged(Configuration newConfig);
        void onSaveInstanceState(Bundle outState);
        void onRestoreInstanceState(Bundle savedInstanceState);
        void onBackPressed();
    }

    public static SDKWrapper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // Clearing first makes a second init rebuild the list instead of appending to it: two
        // names and two init calls still give two services.
        sdkClasses.clear();
        for (String name : context.getResources().getStringArray(R.array.sdk_services)) {
            try {
                // A class that exists but does not implement SDKClass throws ClassCastException,
                // which this catch does not cover, so init stops there.
                sdkClasses.add((SDKClass) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "no SDK service " + name, e);
            }
        }
        each("init", sdk -> sdk.init(context));
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.view = view;
        each("setGLSurfaceView", sdk -> sdk.setGLSurfaceView(view, context));
    }

    /**
     * Logs the call and the list size, then runs action on each service in turn; nothing catches
     * an exception from one service, so it ends that call for the services after it.
     */
    private void each(String call, Consumer<SDKClass> action) {
        Log.d(TAG, call + " -> " + sdkClasses.size() + " SDK services");
        for (SDKClass sdk : sdkClasses) {
            action.accept(sdk);
        }
    }

    public void onResume() { each("onResume", SDKClass::onResume); }

    public void onPause() { each("onPause", SDKClass::onPause); }

    public void onStart() { each("onStart", SDKClass::onStart); }

    public void onStop() { each("onStop", SDKClass::onStop); }

    public void onRestart() { each("onRestart", SDKClass::onRestart); }

    public void onDestroy() { each("onDestroy", SDKClass::onDestroy); }

    public void onBackPressed() { each("onBackPressed", SDKClass::onBackPressed); }

    public void onNewIntent(Intent intent) {
        each("onNewIntent", sdk -> sdk.onNewIntent(intent));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each("onActivityResult", sdk -> sdk.onActivityResult(requestCode, resultCode, data));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        each("onConfigurationChanged", sdk -> sdk.onConfigurationChanged(newConfig));
    }

    public void onSaveInstanceState(Bundle outState) {
        each("onSaveInstanceState", sdk -> sdk.onSaveInstanceState(outState));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        each("onRestoreInstanceState", sdk -> sdk.onRestoreInstanceState(savedInstanceState));
    }
}
