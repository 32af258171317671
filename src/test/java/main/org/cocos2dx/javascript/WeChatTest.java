/*
 * Tests WeChat login from the game. wxLogin() is called with and without a com.tencent.mm package
 * installed, and a SendAuth response comes back through WXEntryActivity. answer() sends the
 * response as the WeChat open SDK does with MMessageActV2. It then takes the intent Robolectric
 * recorded, checks that the intent resolves to WXEntryActivity, and builds that activity from it.
 * Every test first sets up AppActivity in startGame() and idles the engine. Results are read from
 * the scripts the engine received.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.eldavex.popStar.vivo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.org.cocos2dx.javascript.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        Engine.idle(0);
    }

    /** What WeChat sends back to the app after the user answers the auth request. */
    private WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content names AppActivity.wx_appid, so the response is addressed to this app's
        // WeChat app id.
        args.content = "weixin://sendresp?appid=" + AppActivity.wx_appid;
        args.bundle = bundle;
        MMessageActV2.send(app, args);

        // MMessageActV2.send starts an activity. Robolectric records that start instead of running
        // it, so the intent is taken from the shadow application.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void loginTellsTheScriptOnlyWhenWeChatIsMissing() {
        AppActivity.wxLogin();
        Engine.idle(0);
        // With no WeChat package installed, wxLogin() must hand Constants.toolss to the engine.
        assertTrue(Engine.scripts().contains(Constants.toolss));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("0123")};
        // Once a package named com.tencent.mm is installed, a second wxLogin() must add no script,
        // so the count before and after must match.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        int before = Engine.scripts().size();
        AppActivity.wxLogin();
        Engine.idle(0);
        assertEquals(before, Engine.scripts().size());
    }

    @Test
    public void successfulAuthHandsTheEscapedCodeToTheScript() throws InterruptedException {
        // The code holds a quote and a backslash. Inside the double-quoted script argument each
        // gets a backslash, so a"b\c arrives as "a\"b\\c".
        WXEntryActivity entry = answer(0, "a\"b\\c");
        assertTrue(entry.isFinishing());
        Engine.waitForTimer();
        assertTrue(Engine.scripts().contains(
                "cc.find('Canvas/redPacket').getComponent('redPacket').showUserIcon(\"a\\\"b\\\\c\")"));
    }

    @Test
    public void cancelledAuthStaysAndTellsNothing() throws InterruptedException {
        int before = Engine.scripts().size();
        // errCode -2 is the WeChat SDK's user-cancel code. The entry activity then stays open, and
        // the script count stays the same after Engine.waitForTimer().
        WXEntryActivity entry = answer(-2, null);
        assertFalse(entry.isFinishing());
        Engine.waitForTimer();
        assertEquals(before, Engine.scripts().size());
    }
}
