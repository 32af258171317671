/*
 * Stand-in for vivo's ad SDK: a splash ad. Its view shows for DISPLAY_MS, then the time is over;
 * a tap on it skips.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoSplashAd extends BaseAd {

    public static final long DISPLAY_MS = 5000;
    private final UnifiedVivoSplashAdListener listener;
    private final Runnable timeOver;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params, listener::onAdFailed);
        this.listener = listener;
        this.timeOver = listener::onAdTimeOver;
    }

    @Override
    protected void onReady() {
        View view = placeholder(Color.rgb(200, 40, 60));
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        listener.onAdReady(view);
        listener.onAdShow();
        handler.postDelayed(timeOver, DISPLAY_MS);
    }
}
