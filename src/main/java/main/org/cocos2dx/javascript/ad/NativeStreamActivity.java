/*
 * Loads a native express ad for the fixed stream position and, when it is ready, places its view
 * in a dialog that NativeAdDialog builds from dialog_native_stream. dialog and nativeExpressView
 * hold the one ad on screen. closeNativeAd dismisses and destroys them and clears both fields; it
 * runs before each new ad is placed and when the ad closes itself. Type is only written to the
 * show log.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.eldavex.baibianblock.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import main.org.cocos2dx.javascript.NativeAdDialog;
import main.org.cocos2dx.javascript.util.Constants;

/**
 * The native stream ad, shown in NativeAdDialog's full-screen dialog until closeNativeAd.
 */
public class NativeStreamActivity {

    private static final String TAG = "LJJ";
    public Activity app = null;
    public Context Ctx = null;
    public String Type = "";
    private Dialog dialog;
    private VivoNativeExpressView nativeExpressView;

    public void CreateNativeAd(Activity app, Context context, String type) {
        this.app = app;
        this.Ctx = context;
        this.Type = type;
        AdParams adParams = new AdParams.Builder(Constants.DefaultConfigValue.NATIVE_STREAM_POSITION_ID).build();
        // The ad object is not kept; only the view from onAdReady is.
        new UnifiedVivoNativeExpressAd(app, adParams, expressAdListener).loadAd();
    }

    /**
     * Each field is checked and cleared, so a repeated call, or one with nothing shown, does
     * nothing.
     */
    public void closeNativeAd() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            nativeExpressView = null;
        }
    }

    private UnifiedVivoNativeExpressAdListener expressAdListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            // Closing the previous dialog first leaves one stream ad on screen when loads overlap.
            closeNativeAd();
            nativeExpressView = adView;
            // Uses Ctx from the latest CreateNativeAd; the layout must hold native_container,
            // which receives the ad view.
            dialog = new NativeAdDialog().showNativeAdDialog(Ctx, R.layout.dialog_native_stream);
            ((ViewGroup) dialog.findViewById(R.id.native_container)).addView(adView);
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.i(TAG, "native stream onAdFailed:" + adError);
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i(TAG, "native stream onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i(TAG, "native stream onAdShow " + Type);
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            closeNativeAd();
        }
    };
}
