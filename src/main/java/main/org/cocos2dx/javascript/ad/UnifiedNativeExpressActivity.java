/*
 * Shows a vivo native express ad inside a layout laid over an activity, and falls back to an
 * interstitial ad when loading fails. CreateNativeAd inflates the inset layout, adds it centered
 * on top of the activity's content, keeps its ll_content container and then calls loadAd.
 * onAdReady later places the SDK's view into that container. The load path, the listener callbacks
 * and closeNativeAd all share the container, the current ad view and the inset layout, so
 * CreateNativeAd must run before any of them touch mllContent.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldavex.baibianblock.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import main.org.cocos2dx.javascript.util.Constants;

public class UnifiedNativeExpressActivity {

    private static final String TAG = "LJJ";
    private String positionId = "YOUR_NATIVE_EXPRESS_POSITION_ID";
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Tracks video play state from the media listener: it becomes true after onVideoPlay and false
     * after onVideoPause.
     */
    private boolean isPlaying = false;
    public static String Type = "";
    private LinearLayout mllContent;
    private boolean containerError = false;
    private VivoNativeExpressView nativeExpressView;
    /**
     * Passed unchanged to the ad params in loadAd; this class never assigns it, so it stays at the
     * int default 0.
     */
    private int videoPolicy;
    private boolean autoWidth;
    private boolean autoHeight;
    public Activity app = null;
    public Context Ctx = null;
    public static Dialog dialog;
    public View insetAdView = null;

    /**
     * Destroys the view only if an ad became ready, then removes the inflated layout from the
     * content view and drops the reference.
     */
    public void closeNativeAd(){
        if (nativeExpressView != null) {
            mllContent.setVisibility(View.GONE);
            nativeExpressView.destroy();
            mllContent.removeAllViews();
        }

        // Detaches the whole inset layout from the parent that addContentView gave it; the
        // reference is then cleared, so a second call leaves the layout alone.
        if (insetAdView != null) {
            ((ViewGroup) insetAdView.getParent()).removeView(insetAdView);
        }
        insetAdView =null;
    }

    public void CreateNativeAd(Activity app, Context context) {
        this.app = app;
        this.Ctx = context;

        positionId = "YOUR_NATIVE_EXPRESS_POSITION_ID";

        // Inflated with no parent so it can be added through addContentView with its own centered,
        // wrap-content params, laid over the existing content rather than replacing it.
        insetAdView = this.app.getLayoutInflater().inflate(R.layout.activity_native_inset, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        this.app.addContentView(insetAdView, lp);
        Log.d("LJJ",Type);
        mllContent = insetAdView.findViewById(R.id.ll_content);

        this.loadAd();
    }

    public void loadAd() {
        Log.d("LJJ","模板原生");
        // A previous ad view is destroyed and removed before a new request, so a reload never
        // leaves two ad views in the container.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            mllContent.removeAllViews();
        }

        AdParams.Builder builder = new AdParams.Builder(positionId);

        builder.setVideoPolicy(videoPolicy);

        // Each call builds a fresh ad object, and the results arrive later through
        // expressAdListener.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(app, builder.build(), expressAdListener);
        nativeExpressAd.loadAd();
    }


    private UnifiedVivoNativeExpressAdListener expressAdListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdReady................");
            showTip("广告加载成功");
            // Only a non-null view is kept; it replaces whatever the container held and gets the
            // media listener, so its video state updates isPlaying.
            if (adView != null) {
                nativeExpressView = adView;
                nativeExpressView.setMediaListener(mediaListener);
                mllContent.removeAllViews();
                mllContent.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }


        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.i(TAG, "onAdFailed................");
            showTip("广告加载失败:" + adError.toString());
            // fall back to an interstitial ad
            mInterstitialAd.loadInterstitialAd(app, Constants.CpId,1);
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClick................");
            showTip("广告被点击");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdShow................");
            showTip("广告曝光");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClose................");
            showTip("广告被关闭");
            // Empties the container but leaves the inset layout attached; closeNativeAd removes
            // that.
            mllContent.removeAllViews();
        }
    };
    /**
     * Initialized along with the instance; the failure callback above only reads it when it runs,
     * after construction, so declaring it below the listener is fine.
     */
    private InterstitialAd mInterstitialAd = new InterstitialAd();
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            isPlaying = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            isPlaying = true;
        }

        @Override
        public void onVideoError(VivoAdError adError) {
            Log.i(TAG, "onVideoError:" + adError.getCode() + "  " + adError.toString());

        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {

        }
    };

    /**
     * Returns 0 when the string is not a valid int, after printing the stack trace: "42" gives 42
     * and "4x" gives 0. Null also gives 0, because Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private int parseInt(String intStr) {
        int result = 0;
        try {
            result = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showTip(String str) {
    }
}
