/* Stand-in for vivo's ad SDK: an interstitial ad, shown in a dialog that a tap closes. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoInterstitialAd extends BaseAd {

    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener::onAdFailed);
        this.listener = listener;
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        View view = placeholder(Color.rgb(40, 90, 200));
        view.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClose();
        });
        dialog.setContentView(view);
        dialog.show();
        listener.onAdShow();
    }
}
