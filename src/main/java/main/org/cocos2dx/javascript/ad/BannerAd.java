/*
 * Shows a banner ad along the bottom of the game: doinit destroys the banner object it made
 * before, builds a new one for Constants.bannerId with the configured refresh interval, and starts
 * loading. When the SDK reports the ad ready, the listener adds its view to the activity stored by
 * the latest doinit; the other callbacks only log.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import main.org.cocos2dx.javascript.util.Constants;

/**
 * The banner at the bottom of the game; a new doinit replaces the banner shown before.
 */
public class BannerAd {

    private static final String TAG = "LJJ";
    private UnifiedVivoBannerAd vivoBannerAd;
    public Activity app = null;
    public Context Ctx = null;

    public void doinit(Activity app, Context context) {
        // The listener reads app when the ad is ready, so it is set before loadAd starts.
        this.app = app;
        this.Ctx = context;
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        AdParams adParams = new AdParams.Builder(Constants.bannerId)
                .setRefreshIntervalSeconds(Constants.DefaultConfigValue.BANNER_AD_TIME)
                .build();
        vivoBannerAd = new UnifiedVivoBannerAd(app, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View adView) {
            // Full width, content height and gravity BOTTOM|CENTER_HORIZONTAL; addContentView lays
            // the view over the existing content instead of replacing it.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            app.addContentView(adView, lp);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "banner onAdFailed:" + vivoAdError);
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "banner onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "banner onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "banner onAdClose");
        }
    };
}
