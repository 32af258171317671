/*
 * Walks the app's screens in order in one Robolectric run, each step starting from the state the
 * last one left: the consent dialog and its button, the permission result, the next screen after
 * the engine idles, then the game screen before and after hideSplash(). start() rebuilds each next
 * activity from the intent the previous one started, and calls Engine.idle(0) after setup.
 * scripts() prints only the engine scripts added since its last call, tracked in scriptsShown.
 * print() writes a flat outline of a view tree and skips any view that is not visible.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldavex.baibianblock.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a new user meets it: App, the launcher, consent, the splash
 * ad and the game screen, printing what each screen shows and the scripts handed to the engine.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Number of entries of Engine.scripts() already printed; scripts() prints from this index to
     * the end and then moves it to the list size, so a second call shows only the scripts added
     * since the first.
     */
    private int scriptsShown;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("\n== application " + app.getClass().getName() + " started");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity consent = start(launcher);
        // The consent dialog is shown while the launcher activity is set up, so the latest dialog
        // is the one to print and tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(dialog.getWindow().getDecorView(), "  ");

        System.out.println("-- the user taps \"" + ((TextView) dialog.findViewById(R.id.btn_enter)).getText() + "\"");
        dialog.findViewById(R.id.btn_enter).performClick();
        // Robolectric records a permission request but never answers it. The test grants the
        // permissions in the shadow application, then calls onRequestPermissionsResult itself with
        // the recorded code and names.
        ShadowActivity.PermissionsRequest request = shadowOf(consent).getLastRequestedPermission();
        System.out.println("-- permissions asked (code " + request.requestCode + "): "
                + String.join(", ", request.requestedPermissions) + "; the user allows them");
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, so the results array has the same
        // length as the names array passed with it.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        consent.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // getNextStartedActivity removes the intent it returns, so each screen's next intent is
        // read once, right after the step that starts it.
        Activity splash = start(shadowOf(consent).getNextStartedActivity());
        Engine.idle(0);
        print(splash.getWindow().getDecorView(), "  ");
        System.out.println("-- the splash ad runs its time");
        // 5000 equals UnifiedVivoSplashAd.DISPLAY_MS, the delay after which the splash ad calls
        // onAdTimeOver once its view is ready.
        Engine.idle(5000);

        Activity game = start(shadowOf(splash).getNextStartedActivity());
        print(game.getWindow().getDecorView(), "  ");
        scripts();
        System.out.println("-- the game calls hideSplash()");
        AppActivity.hideSplash();
        // The view tree is printed only after this idle, so work posted by hideSplash() has run
        // first.
        Engine.idle(0);
        print(game.getWindow().getDecorView(), "  ");
        scripts();
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        // Only the class name is taken from the intent. The same intent is then passed to
        // buildActivity, so its extras reach the new activity.
        String name = intent.getComponent().getClassName();
        System.out.println("\n== screen " + name);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Engine.idle(0);
        return activity;
    }

    private void scripts() {
        java.util.List<String> all = Engine.scripts();
        for (String script : all.subList(scriptsShown, all.size())) {
            System.out.println("  engine <- " + script);
        }
        scriptsShown = all.size();
    }

    /**
     * Recursive. A hidden view cuts off its whole subtree. Groups recurse with the same indent, so
     * the output is flat, and any other visible view prints its class name.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested first, so buttons, which extend TextView, print their text and not
        // their class name.
        if (view instanceof TextView) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            // Robolectric records the resource id a drawable was loaded from, and getResourceName
            // turns it into the package:type/name form.
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println(indent + "image " + view.getResources().getResourceName(image));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else {
            System.out.println(indent + view.getClass().getSimpleName());
        }
    }
}
