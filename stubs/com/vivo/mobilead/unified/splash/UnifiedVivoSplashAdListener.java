/* Stand-in for vivo's ad SDK: events of a splash ad. */
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {

    void onAdReady(View adView);

    void onAdFailed(VivoAdError adError);

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();
}
