/*
 * Robolectric tests that call AppActivity's static ad entry points and check what reaches the game
 * window, dialogs, log and toasts. Each test resets two static counters and builds a fresh
 * activity. After every call it idles the main looper, so posted ad work has run before the
 * asserts. An ad shows up as a TextView reading "AD" anywhere in a view tree, and failures are
 * forced by clearing the active network.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldavex.baibianblock.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import main.org.cocos2dx.javascript.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private AppActivity game;

    @Before
    public void startGame() throws ReflectiveOperationException {
        // Runs the analytics and remote-config setup that App leaves to DialogActivity, before the
        // activity is built.
        App.UMInit();
        // These counters are static and outlive a test, so reflection sets them back to 0; the
        // every-third and from-the-fourth counts below depend on that.
        for (String counter : new String[] {"NativeNum", "iconAdNum"}) {
            java.lang.reflect.Field field = AppActivity.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(null, 0);
        }
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // idle(0) runs what is already due on the main looper without moving the clock.
        Engine.idle(0);
    }

    private void networkOff() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the ad loads fail here, and getNetwork reports "0" (see
        // GameTest).
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The placeholders that the ad stand-in shows in the game window. */
    private List<View> ads(View view) {
        List<View> found = new ArrayList<>();
        // contentEquals compares with whatever CharSequence the view holds, which need not be a
        // String.
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(ads(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private List<View> gameAds() {
        return ads(game.getWindow().getDecorView());
    }

    @Test
    public void bannerShowsAtTheBottom() {
        AppActivity.banner(Constants.bannerId);
        Engine.idle(0);
        List<View> ads = gameAds();
        assertEquals(1, ads.size());
        // Masking keeps only the vertical part, so BOTTOM|CENTER_HORIZONTAL passes.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ads.get(0).getLayoutParams()).gravity & Gravity.BOTTOM);
    }

    @Test
    public void cpShowsTheInsetAdAndHideNativeAdClosesIt() {
        AppActivity.loadCp(Constants.CpId);
        Engine.idle(0);
        View inset = game.findViewById(R.id.ll_content);
        assertEquals(1, ads(inset).size());

        AppActivity.hideNativeAd("inset");
        Engine.idle(0);
        assertEquals(View.GONE, inset.getVisibility());
        assertTrue(ads(inset).isEmpty());
    }

    @Test
    public void failedInsetFallsBackToTheInterstitial() {
        networkOff();
        AppActivity.loadCp(Constants.CpId);
        Engine.idle(0);
        // This text comes from InterstitialAd's log line; type 1 is what loadCp passes when the
        // inset ad fails.
        assertTrue(ShadowLog.getLogsForTag("LJJ").stream()
                .anyMatch(log -> log.msg.equals("interstitial " + Constants.CpId + " type 1")));
    }

    @Test
    public void nativeStreamShowsOnEveryThirdCallUntilHidden() {
        AppActivity.showNativeAd("dialog");
        AppActivity.showNativeAd("dialog");
        Engine.idle(0);
        // The first two calls show no dialog; the third, counted from the reset in startGame,
        // does.
        assertEquals(null, ShadowDialog.getLatestDialog());

        AppActivity.showNativeAd("dialog");
        Engine.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ads(dialog.findViewById(R.id.native_container)).size());

        AppActivity.hideNativeAd("dialog");
        Engine.idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void floatIconShowsFromTheFourthCallAndHides() {
        for (int i = 0; i < 3; i++) {
            AppActivity.showIconAd("10", "300");
            Engine.idle(0);
        }
        assertTrue(gameAds().isEmpty());

        // A second argument that is not a number still shows the icon: leftMargin 10 comes from
        // the first argument and topMargin is -50.
        AppActivity.showIconAd("10", "not a number");
        Engine.idle(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gameAds().get(0).getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(-50, lp.topMargin);

        AppActivity.hideIconAd("a");
        Engine.idle(0);
        assertTrue(gameAds().isEmpty());
    }

    @Test
    public void rewardVideoRunsTheFlagsScript() {
        AppActivity.loadVideo("STAR_GET_HS");
        Engine.idle(0);
        // The flag name is turned into the Constants.STAR_HS script, while text that is not a
        // known flag is run as given.
        assertTrue(Engine.scripts().contains(Constants.STAR_HS));

        AppActivity.loadVideo("addCoins(50)");
        Engine.idle(0);
        assertTrue(Engine.scripts().contains("addCoins(50)"));
    }

    @Test
    public void failedRewardVideoOnlyToasts() {
        networkOff();
        int before = Engine.scripts().size();
        AppActivity.loadVideo("STAR_GET_HS");
        Engine.idle(0);
        // A failed load adds no script, only a toast whose text starts with the prefix checked.
        assertEquals(before, Engine.scripts().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告加载失败"));
    }
}
