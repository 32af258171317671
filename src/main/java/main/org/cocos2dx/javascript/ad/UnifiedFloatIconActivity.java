/*
 * Loads a vivo floating icon ad and shows it as soon as the SDK reports it ready, at a position
 * fixed when the ad is requested. doInit stores the activity and the coordinates, then starts the
 * load. The listener's ready callback calls showAd with those stored values, and closeIconAd
 * destroys the ad object. Load failures are logged and handed to showTip.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class UnifiedFloatIconActivity {

    private static final String TAG = "LJJ";
    private UnifiedVivoFloatIconAd unifiedVivoFloaticonAd;
    public Activity app = null;
    public Context Ctx = null;
    public static Dialog dialog;
    private int POSX = 0;
    private int POSY = 0;

    public void doInit(Activity app, Context context,int POSX, int POSY) {
        this.app = app;
        this.Ctx = context;
        this.POSX = POSX;
        // shift the icon 50px up from the requested position
        this.POSY = POSY - 50;
        // The parameters shadow the fields here, so this logs the unshifted Y with no separator
        // between the numbers: doInit(..., 100, 300) logs "100300", while the icon is later shown
        // at (100, 250).
        Log.d("LJJ", "" + POSX + POSY );
        this.loadAd();
    }


    private void loadAd() {

        AdParams adParams = new AdParams.Builder("YOUR_FLOAT_ICON_POSITION_ID").build();

        unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(app, adParams, floatIconAdListener);

        unifiedVivoFloaticonAd.loadAd();
    }

    /**
     * Only called from onAdReady, so the ad has loaded by the time it runs; the null check covers
     * a call made before loadAd.
     */
    private void showAd() {
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.showAd(app, POSX,POSY);
        }
    }



    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdReady() {
            showAd();
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            showTip("广告加载失败:" + vivoAdError.toString());
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {

        }
    };

    public void closeIconAd(){
        if (unifiedVivoFloaticonAd!=null){
            unifiedVivoFloaticonAd.destroy();
        }

    }

    protected void showTip(String str) {
    }

}
