/* Stand-in for vivo's ad SDK: a native express ad, ready with a view for the app to place. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoNativeExpressAd extends BaseAd {

    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params, listener::onAdFailed);
        this.listener = listener;
    }

    @Override
    protected void onReady() {
        listener.onAdReady(new VivoNativeExpressView(activity, placeholder(Color.rgb(120, 60, 200)), listener));
    }
}
