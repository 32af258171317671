/*
 * Loads a splash ad into splash_container with a fetch timeout of SPLASH_AD_TIME seconds. Failure,
 * skip and time over each start AppActivity and finish this screen. Ready and show only put the
 * view up and log, so the screen leaves only through one of those three callbacks.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.eldavex.baibianblock.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.util.Constants;

/**
 * Shows the splash ad, then opens the game. AppActivity is single task, so when showKp started
 * this over a running game, that game comes back.
 */
public class SplashActivity extends Activity {

    private static final String TAG = "LJJ";
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // onAdReady adds the ad to this container, so activity_splash must provide
        // splash_container.
        container = findViewById(R.id.splash_container);

        // The builder takes milliseconds, so seconds are multiplied by 1000: a value of 3 becomes
        // 3000.
        AdParams adParams = new AdParams.Builder(Constants.DefaultConfigValue.SPLASH_POSITION_ID)
                .setFetchTimeout(Constants.DefaultConfigValue.SPLASH_AD_TIME * 1000)
                .setAppTitle(Constants.DefaultConfigValue.APP_TITLE)
                .setAppDesc(Constants.DefaultConfigValue.APP_DESC)
                .build();
        new UnifiedVivoSplashAd(this, splashAdListener, adParams).loadAd();
    }

    private final UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View adView) {
            // Being ready does not leave the screen; onAdSkip or onAdTimeOver does that later.
            container.addView(adView);
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.i(TAG, "splash onAdFailed:" + adError);
            goToMainActivity();
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "splash onAdShow");
        }

        @Override
        public void onAdSkip() {
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            goToMainActivity();
        }
    };

    private void goToMainActivity() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing removes the splash, so Back from the game does not come back to it.
        finish();
    }
}
