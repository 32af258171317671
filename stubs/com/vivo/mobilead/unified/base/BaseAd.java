/*
 * Stand-in for vivo's ad SDK: no ad server is here. Every ad answers on the main looper, ready
 * with a plain placeholder (a solid shape with the word AD), or failed when the SDK was not
 * started or the device has no active network.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.function.Consumer;

public abstract class BaseAd {

    public static final String TAG = "VivoAd";
    protected final Activity activity;
    protected final AdParams params;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Consumer<VivoAdError> onFailed;

    protected BaseAd(Activity activity, AdParams params, Consumer<VivoAdError> onFailed) {
        this.activity = activity;
        this.params = params;
        this.onFailed = onFailed;
    }

    public void loadAd() {
        handler.post(() -> {
            NetworkInfo network = ((ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (!VivoAdManager.getInstance().isInit()) {
                onFailed.accept(new VivoAdError(4001, "SDK not initialised"));
            } else if (network == null || !network.isConnected()) {
                onFailed.accept(new VivoAdError(4002, "no network"));
            } else {
                Log.i(TAG, getClass().getSimpleName() + " ready: " + params.positionId);
                onReady();
            }
        });
    }

    protected abstract void onReady();

    /** One solid shape with the word AD; its colour tells the kind of ad. */
    protected TextView placeholder(int color) {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinimumWidth(120);
        view.setMinimumHeight(120);
        return view;
    }

    protected static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
