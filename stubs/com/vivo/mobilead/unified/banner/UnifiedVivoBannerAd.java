/* Stand-in for vivo's ad SDK: a banner ad, ready with a view for the app to place. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoBannerAd extends BaseAd {

    private final UnifiedVivoBannerAdListener listener;
    private View bannerView;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener::onAdFailed);
        this.listener = listener;
    }

    @Override
    protected void onReady() {
        bannerView = placeholder(Color.rgb(0, 150, 140));
        bannerView.setOnClickListener(v -> listener.onAdClick());
        listener.onAdReady(bannerView);
        listener.onAdShow();
    }

    public void destroy() {
        remove(bannerView);
    }
}
