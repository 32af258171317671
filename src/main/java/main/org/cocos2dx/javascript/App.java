package main.org.cocos2dx.javascript;

import android.app.Application;

import com.eldavex.baibianblock.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import main.org.cocos2dx.javascript.util.Constants;

/**
 * Starts the vivo SDKs at launch; Umeng waits for UMInit, which DialogActivity calls after the
 * user has agreed to the privacy terms.
 */
public class App extends Application {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String CHANNEL = "vivo";
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        VivoUnionSDK.initSdk(this, Constants.DefaultConfigValue.APP_ID, false);
        VivoAdManager.getInstance().init(this, Constants.DefaultConfigValue.MEDIA_ID);
    }

    public static void UMInit() {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(app, UMENG_APPKEY, CHANNEL));
        // isCp, NativeAdNUM, dateData2 and UMONLINE until the server sends other values
        UMRemoteConfig.getInstance().setDefaults(app, R.xml.cloud_config_parms);
    }
}
