/*
 * Robolectric tests of the game activity apart from its ads: the splash flow, showKp, the splash
 * image, Back handling, the store review, the terms and privacy screens, the device id, network
 * state, the icon timer and analytics. Each test turns Back handling on and builds a fresh
 * AppActivity, since that flag is static and one test turns it off. Engine.scripts reads back the
 * scripts handed to the engine from the bridge's log. Engine.idle runs posted work, and
 * Engine.waitForTimer covers work posted from a java.util.Timer thread.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldavex.baibianblock.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import main.org.cocos2dx.javascript.ad.SplashActivity;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;
import main.org.cocos2dx.javascript.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppActivity game;

    @Before
    public void startGame() {
        // Static, so an earlier test may have left Back handling off.
        AppActivity.setBackPressedOn();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        Engine.idle(0);
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // started.
        return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
    }

    private void networkOff() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void splashAdEndsInTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Engine.idle(0);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // After idle(0) the ad is in the container and the splash is still open: being ready does
        // not leave the screen.
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());

        // Five seconds reach the ad's time-over, which starts AppActivity and finishes the splash.
        Engine.idle(5000);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdSkippedOrFailingOpensTheGameAtOnce() {
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Engine.idle(0);
        ((ViewGroup) skipped.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        // Clicking the ad's view counts as a skip and opens the game with no idling.
        assertEquals(AppActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());

        // With no network the load fails, so the game opens from onAdFailed after idle(0) alone.
        networkOff();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Engine.idle(0);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showKpReturnsToTheRunningGame() throws PackageManager.NameNotFoundException {
        AppActivity.showKp();
        Engine.idle(0);
        Intent kp = shadowOf(game).getNextStartedActivity();
        // The intent that showKp started is given to a new SplashActivity, which plays the ad path
        // from inside the game.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, kp).setup().get();
        Engine.idle(5000);
        Intent back = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), back.getComponent().getClassName());
        // Reads the manifest's launch mode for the returned component; single task makes the
        // return bring back the running game.
        ActivityInfo info = context.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        // an instance that is not the task's root leaves the statics on the running game
        ActivityController<AppActivity> copy = Robolectric.buildActivity(AppActivity.class, back);
        // Set before setup so that onCreate sees an instance that is not the task root; showTerms
        // afterwards still starts from game, as nextStarted reads game's intents.
        shadowOf(copy.get()).setIsTaskRoot(false);
        copy.setup();
        AppActivity.showTerms();
        Engine.idle(0);
        assertEquals(TermsActivity.class.getName(), nextStarted());
    }

    @Test
    public void gameShowsSplashImageUntilHideSplashAndEachResumeClosesRevive() {
        ImageView splashImage = findImage((ViewGroup) game.getWindow().getDecorView());
        assertEquals(View.VISIBLE, splashImage.getVisibility());
        AppActivity.hideSplash();
        Engine.idle(0);
        assertEquals(View.GONE, splashImage.getVisibility());

        // The resume inside setup gives one closeFuhuo script; the pause and resume pair adds one
        // more, so 1 becomes 2.
        assertEquals(1, Engine.scripts().stream().filter(Constants.closeFuhuo::equals).count());
        game.onPause();
        game.onResume();
        Engine.idle(0);
        assertEquals(2, Engine.scripts().stream().filter(Constants.closeFuhuo::equals).count());
        // SDKWrapper logs "onPause -> N SDK services", so the prefix shows the pause was
        // forwarded.
        assertTrue(ShadowLog.getLogsForTag("SDKWrapper").stream().anyMatch(log -> log.msg.startsWith("onPause")));
    }

    private static ImageView findImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
            // A subtree with an image is searched twice, once to test and once to return; one
            // without is searched once and skipped.
            if (child instanceof ViewGroup && findImage((ViewGroup) child) != null) {
                return findImage((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void backShowsExitDialogWhereCancelStaysAndConfirmFinishes() {
        game.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the positive one below finishes the game.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Engine.idle(0);
        assertFalse(game.isFinishing());

        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Engine.idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backWhileOffPausesTheSceneUntilTurnedOn() {
        // With Back off for "STAR", Back runs STAR_PAUSE and shows no dialog; an unknown name adds
        // no script.
        AppActivity.setBackPressedOff("STAR");
        game.onBackPressed();
        Engine.idle(0);
        assertTrue(Engine.scripts().contains(Constants.STAR_PAUSE));
        assertEquals(null, ShadowDialog.getLatestDialog());

        int before = Engine.scripts().size();
        AppActivity.setBackPressedOff("UNKNOWN");
        game.onBackPressed();
        Engine.idle(0);
        assertEquals(before, Engine.scripts().size());

        AppActivity.setBackPressedOn();
        game.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fiveStarReviewOpensStoreAndRunsScriptOnNextResumeOnly() {
        AppActivity.wuxingGood("rewardFiveStar()");
        Engine.idle(0);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.eldavex.baibianblock.vivo", store.getDataString());

        // Two resumes but one run: the script from wuxingGood runs on the first resume and not
        // again.
        for (int i = 0; i < 2; i++) {
            game.onPause();
            game.onResume();
            Engine.idle(0);
        }
        assertEquals(1, Engine.scripts().stream().filter("rewardFiveStar()"::equals).count());
    }

    @Test
    public void termsAndPrivacyOpenFromTheGame() {
        AppActivity.showTerms();
        Engine.idle(0);
        assertEquals(TermsActivity.class.getName(), nextStarted());
        AppActivity.showPrivacy();
        Engine.idle(0);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted());
    }

    @Test
    public void deviceIdJoinsPackageNameAndStaysTheSame() {
        // Without ANDROID_ID the value is over 30 characters, ends in the package name and repeats
        // on a second call; once ANDROID_ID is set, it comes right before the package name.
        String first = AppActivity.getPackNameOruuid();
        assertTrue(first.endsWith("com.eldavex.baibianblock.vivo") && first.length() > 30);
        assertEquals(first, AppActivity.getPackNameOruuid());

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3com.eldavex.baibianblock.vivo", AppActivity.getPackNameOruuid());
    }

    @Test
    public void networkStateIsOneOrZero() {
        // Connected by default, so "1"; after networkOff, "0".
        assertEquals("1", AppActivity.getNetwork());
        networkOff();
        assertEquals("0", AppActivity.getNetwork());
    }

    @Test
    public void showIconRunsRedPacketScriptOnlyWhileOn() throws InterruptedException {
        // isIcon is a public static, and only the "on" call runs the redPacket script, so the
        // count over both calls is 1; waitForTimer sleeps 800 ms before idling, and the test
        // counts on the timer firing within that.
        AppActivity.isIcon = "off";
        game.showIcon();
        Engine.waitForTimer();
        AppActivity.isIcon = "on";
        game.showIcon();
        Engine.waitForTimer();
        assertEquals(1, Engine.scripts().stream()
                .filter("cc.find('Canvas/redPacket').getComponent('redPacket').showIcon()"::equals).count());
    }

    @Test
    public void analyticsEventIsReported() {
        AppActivity.umEvent("level_start");
        Engine.idle(0);
        // umEvent is checked through its log under the LJJXX tag, which must carry the bare event
        // name.
        assertTrue(ShadowLog.getLogsForTag("LJJXX").stream().anyMatch(log -> log.msg.equals("level_start")));
    }
}
