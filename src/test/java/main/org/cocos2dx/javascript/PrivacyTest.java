/*
 * Checks the consent flow of DialogActivity: the first-launch dialog with its two styled links,
 * decline and accept, the skip when consent was stored for this version, and the two text screens.
 * Consent lives in the "privacy" shared preferences under sp_privacy and sp_version_code.
 * storeConsent() writes those keys so that a test can start as if the user had agreed before.
 * nextStarted() reduces the last started intent to a class name, or null when none was started.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eldavex.baibianblock.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import main.org.cocos2dx.javascript.ad.SplashActivity;
import main.org.cocos2dx.javascript.privacy.DialogActivity;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * The application context reads and writes the same shared preferences as the activity under
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private DialogActivity launch() {
        return Robolectric.buildActivity(DialogActivity.class).setup().get();
    }

    private void storeConsent(long versionCode) {
        // commit() writes synchronously, so the values are stored before launch() builds the
        // activity.
        context.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_privacy", true).putLong("sp_version_code", versionCode).commit();
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different starts, and null means nothing more was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsDialogWithBothPhrasesBlueAndClickable() {
        DialogActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Spanned tips = (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText();
        int blue = context.getColor(R.color.colorBlue);
        ClickableSpan[] links = new ClickableSpan[2];
        int i = 0;
        // Each phrase is found by indexOf in the plain text, and the spans over that range must be
        // blue, 17 in size and clickable. The clickable span is kept for the clicks below. Only
        // the phrase's first place in the text is checked.
        for (int key : new int[] {R.string.privacy_tips_key1, R.string.privacy_tips_key2}) {
            int start = tips.toString().indexOf(context.getString(key));
            int end = start + context.getString(key).length();
            assertEquals(blue, tips.getSpans(start, end, ForegroundColorSpan.class)[0].getForegroundColor());
            AbsoluteSizeSpan size = tips.getSpans(start, end, AbsoluteSizeSpan.class)[0];
            // getDip() true means the 17 is in density-independent pixels, not raw pixels.
            assertTrue(size.getSize() == 17 && size.getDip());
            links[i++] = tips.getSpans(start, end, ClickableSpan.class)[0];
        }

        // The spans are clicked directly with a null view. The first phrase (key1) must open
        // TermsActivity and the second (key2) PrivacyPolicyActivity.
        links[0].onClick(null);
        assertEquals(TermsActivity.class.getName(), nextStarted(activity));
        links[1].onClick(null);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void declineStoresFalseToastsAndStays() {
        DialogActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();

        // The default of true makes this pass only if false was actually written; a missing key
        // would fail it.
        assertFalse(context.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("sp_privacy", true));
        assertEquals("请阅读并同意才可以使用本游戏", ShadowToast.getTextOfLatestToast());
        // A decline leaves everything in place: the dialog still shows, the activity does not
        // finish and no screen is started.
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void acceptStoresConsentAsksPermissionsAndOpensSplashWhateverIsGranted() {
        DialogActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();

        assertTrue(context.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("sp_privacy", false));
        // The default of 0 makes this pass only if 1 was stored. The later tests treat 1 as the
        // current version code: storeConsent(1) skips the dialog and storeConsent(0) does not.
        assertEquals(1L, context.getSharedPreferences("privacy", Context.MODE_PRIVATE).getLong("sp_version_code", 0));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Code 100 and the order READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE are fixed. The answer
        // below reuses that code with both permissions denied.
        assertEquals(100, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The splash screen opens and the consent activity finishes even with both permissions
        // denied.
        assertEquals(SplashActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        // App.UMInit loaded the remote defaults that ship in res/xml
        assertEquals("20240101", AppActivity.getDateData());
        assertEquals("off", AppActivity.UMONLINE());
    }

    @Test
    public void laterLaunchWithConsentForThisVersionSkipsDialog() {
        storeConsent(1);
        // Both permissions are granted in advance, so this launch has neither the dialog nor a
        // permission request to go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DialogActivity activity = launch();
        // Robolectric resets its recorded dialogs between tests, so null means this launch created
        // no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The start of the splash screen is checked only after Engine.idle(500).
        Engine.idle(500);
        assertEquals(SplashActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void consentForAnotherVersionShowsDialogAgain() {
        // A consent stored for version 0 does not match the current code 1, so the dialog shows
        // again.
        storeConsent(0);
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void termsScreenShowsItsText() {
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertTrue(((TextView) findText(terms)).getText().toString().startsWith("用户协议"));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertTrue(((TextView) findText(policy)).getText().toString().startsWith("隐私政策"));
    }

    /**
     * Takes the first child of the first child under android.R.id.content. Both text screens must
     * have their text view in that spot.
     */
    private static android.view.View findText(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}
