/*
 * Each loadInterstitialAd replaces the held ad object with a new one for positionId and starts its
 * load; onAdReady then shows whatever object the field holds at that moment.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Loads an interstitial for the given position and shows it as soon as it is ready; a failure is
 * only logged.
 */
public class InterstitialAd {

    private static final String TAG = "LJJ";
    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    public void loadInterstitialAd(Activity app, String positionId, int type) {
        // type appears only here; AdsTest matches this exact text, e.g. "interstitial " + CpId + "
        // type 1".
        Log.d(TAG, "interstitial " + positionId + " type " + type);
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(app, new AdParams.Builder(positionId).build(), adListener);
        vivoInterstitialAd.loadAd();
    }

    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            // Shows the field's ad, not the one that fired, so after a second load it is the newer
            // object.
            vivoInterstitialAd.showAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "interstitial onAdFailed:" + vivoAdError);
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "interstitial onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "interstitial onAdClose");
        }
    };
}
