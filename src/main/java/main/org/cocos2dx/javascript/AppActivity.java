/*
 * Hosts the Cocos2d-x game as its main activity and links it to native services: a splash image,
 * vivo login and exit dialog, Umeng analytics and remote config, WeChat login, a store rating flow
 * and several ad types. Static methods take requests and post to the UI thread to act, while
 * results go back to the game by evaluating JavaScript strings on the GL thread, directly or after
 * a 500 ms timer. Many static methods act through the static fields app and sCocos2dxActivity,
 * which onCreate of the task-root instance sets, so they need that onCreate to have run first.
 * Lifecycle callbacks are forwarded to SDKWrapper.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldavex.baibianblock.vivo.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import main.org.cocos2dx.javascript.ad.BannerAd;
import main.org.cocos2dx.javascript.ad.InterstitialAd;
import main.org.cocos2dx.javascript.ad.NativeStreamActivity;
import main.org.cocos2dx.javascript.ad.NativeStreamActivity2;
import main.org.cocos2dx.javascript.ad.SplashActivity;
import main.org.cocos2dx.javascript.ad.UnifiedFloatIconActivity;
import main.org.cocos2dx.javascript.ad.UnifiedNativeExpressActivity;
import main.org.cocos2dx.javascript.ad.UnifiedRewardVideoActivity;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;
import main.org.cocos2dx.javascript.util.Constants;
import main.org.cocos2dx.javascript.util.DeviceIdUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    private static String Tag = "LJJXX";
    private static Cocos2dxActivity sCocos2dxActivity = null;

    private static AppActivity app;
    private static ImageView sSplashBgImageView = null;
    /**
     * Chooses what onBackPressed does: true, the default, leads to the vivo exit dialog, false
     * sends the pause script for the scene in Constants.SceneFlag.
     */
    public static boolean isBack = true;

    private static IWXAPI api;
    /**
     * Stays null until wxInit runs; wxLogin sends through it and WXEntryActivity uses it to route
     * WeChat's reply intent.
     */
    public static IWXAPI wx_api;
    /**
     * JavaScript source saved by wuxingGood and evaluated in onResume once the user comes back
     * from the store.
     */
    public static String wuxingCallFunc = "";

    private static String clickonlins = "off";
    private static int clickonlin = 10;
    private static int clickNum = 0;

    /**
     * Ad helpers are built once when the class loads and shared by the static methods below, so a
     * show and a later hide act on the same instance.
     */
    private static BannerAd mBannerAd = new BannerAd();
    private static NativeStreamActivity2 mNativeStream2 = new NativeStreamActivity2();
    private static InterstitialAd mInterstitialAd = new InterstitialAd();
    private static int num = 0;

    public static String dialog = "dialog";
    public static String inset = "inset";

    private static NativeStreamActivity mNativeStream = new NativeStreamActivity();

    private static UnifiedNativeExpressActivity mUnifiedNativeExpressActivity = new UnifiedNativeExpressActivity();
    private static int NativeNum = 0;

    private static UnifiedFloatIconActivity mUnifiedFloatIconActivity = new UnifiedFloatIconActivity();
    /**
     * Read by showIcon's timer when it fires, not when showIcon is called, so a change within the
     * 500 ms delay still counts.
     */
    public static String isIcon = "off";
    private static int iconAdNum = 0;

    private static UnifiedRewardVideoActivity mUnifiedRewardVideoActivity = new UnifiedRewardVideoActivity();

    private static String isNjjzw = "off";
    private static String isWUxing = "off";

    public static String isRelParent = "off";
    public static String isClose = "off";

    //微信登录
    public static String wx_appid = "YOUR_WX_APP_ID";
    public static boolean isShowTip = false;


    /**
     * Lays a full-screen image over the content, covering the GL view until hideSplash hides it;
     * it uses sCocos2dxActivity, which is why onCreate assigns that field before calling it.
     */
    private static void showSplash() {

        Log.d(Tag, "来了hidesplasn");

        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.mipmap.splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
    }

    public static void hideSplash() {
        Log.d(Tag, "来了hidesplasn");
        // Posts to the UI thread so it can be called from any thread; the null check covers a call
        // made before showSplash created the image.
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(sSplashBgImageView != null){
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    // 显示用户协议
    public static void showTerms() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(app, TermsActivity.class);
                app.startActivity(mIntent);

            }
        });
    }

    // 显示隐私政策
    public static void showPrivacy() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(mIntent);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance that is not the task root returns here, skipping SDK setup and leaving app
        // and sCocos2dxActivity pointing at the root instance.
        if (!this.isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);

        //适配高版本手机刘海屏
        if(Build.VERSION.SDK_INT>=28){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Set before showSplash and wxLogin-related setup, since the static helpers reach the
        // activity through these fields.
        app = this;
        sCocos2dxActivity = this;

        showSplash();

        enableHardwareAcceleration();

        wxInit();

        VivoUnionSDK.login(this);

    }


    public void initOnLine() {

        isNetworkConnected(app);

    }

    public void showIcon() {

        // Waits 500 ms on a new Timer thread, then queues the JS call on the GL thread, where the
        // other script calls in this class also run.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                if (isIcon.equals("on")) {

                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("chenggong  ==  cc.find('Canvas/redPacket').getComponent('redPacket').showIcon()");
                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('Canvas/redPacket').getComponent('redPacket').showIcon()");
                        }
                    });
                }

            }
        };

        Timer timer = new Timer();

        timer.schedule(timerTask, 500);
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise reports
     * whether the active network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    public static void wuxingGood(final String wuxingCallFunc) {

        // Saves the callback and raises Constants.isGood before opening the store, so onResume,
        // which runs when the user comes back, knows to evaluate it.
        AppActivity.wuxingCallFunc = wuxingCallFunc;
        Constants.isGood = true;

        Log.d(Tag, "五星好评的回调" + AppActivity.wuxingCallFunc);


        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Asks an installed app store to show the details page for this package.
                Uri uri = Uri.parse("market://details?id=com.eldavex.baibianblock.vivo");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                app.startActivity(intent);

            }
        });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config chooser below takes red, green, blue, alpha, depth and stencil bits: 16-bit
        // 565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Mirrors onCreate's early return, so only the root instance, the one that ran SDK init,
        // calls SDKWrapper.onDestroy.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }



    /**
     * This and the next three overrides call SDKWrapper before super, while the other forwarded
     * callbacks call it after super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }


    //设置按键能否被拦截
    public static void setBackPressedOn() {
        isBack = true;
    }

    /**
     * Also records the active scene so showPasue can pick its pause script; a later
     * setBackPressedOn leaves SceneFlag as it was.
     */
    public static void setBackPressedOff(String sceneFlag) {
        isBack = false;

        Constants.SceneFlag = sceneFlag;
    }

    @Override
    public void onBackPressed() {
        // With isBack true the vivo exit dialog decides: a confirm finishes the activity and a
        // cancel does nothing.
        if (isBack) {
            SDKWrapper.getInstance().onBackPressed();
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitCancel() {

                }
                @Override
                public void onExitConfirm() {
                    AppActivity.this.finish();
                }
            });
        } else {
            showPasue();
        }
    }

    /**
     * Evaluates the pause script matching Constants.SceneFlag on the GL thread; the known flags
     * are RUSSIA, NJJZW, LBX, BLOCK and STAR, and any other value is only logged.
     */
    public void showPasue() {

        switch (Constants.SceneFlag) {
            case "RUSSIA":
                this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.RUSSIA_PAUSE);
                    }
                });
                break;
            case "NJJZW":

                this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.NJJZW_PAUSE);
                    }
                });

                break;

            case "LBX":
                this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.LBX_PAUSE);
                    }
                });
                break;

            case "BLOCK":
                this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.BLOCK_PAUSE);
                    }
                });
                break;

            case "STAR":
                this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_PAUSE);
                    }
                });
                break;

            default:

                Log.d(Tag, "返回键有问题");

                break;
        }


    }

    /**
     * Opens SplashActivity over the game, starting it from the UI thread.
     */
    public static void showKp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(app, SplashActivity.class);
                app.startActivity(mIntent);
            }
        });
    }


    /**
     * Calls Toast directly rather than posting, so the caller must be on a thread with a Looper,
     * normally the UI thread.
     */
    protected static void showTip(final String msg) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //计算日活
        MobclickAgent.onResume(this);

        SDKWrapper.getInstance().onResume();


        // Runs on every resume, queuing the Constants.closeFuhuo script on the GL thread.
        closeFuhuo();

        Log.d("LJJ", "onResume");

        // The flag is cleared inside the GL runnable, so it stays true until that runnable runs
        // and the callback is evaluated once per store visit.
        if (Constants.isGood) {

            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Constants.isGood = false;

                    Cocos2dxJavascriptJavaBridge.evalString(wuxingCallFunc);

                }
            });

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        //计算日活
        MobclickAgent.onPause(this);

        SDKWrapper.getInstance().onPause();
    }


    public void closeFuhuo() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(Constants.closeFuhuo);
            }
        });
    }

    ///////////////////新的广告SDK

    public static void banner(String adId) {
        // adId is only logged; BannerAd.doinit receives the activity and context, not the id.
        Log.d(Tag, adId + "广告位id");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAd.doinit(app, AppActivity.getContext());
            }
        });

    }

    public static void loadCp(String CpID) {

        // Remote config key isCp picks the ad type: "yes" loads an interstitial with
        // Constants.CpId, any other value shows a native express ad.
        String isCp = UMRemoteConfig.getInstance().getConfigValue("isCp");
        Log.d(Tag, "isCp=" + isCp);

        if (isCp.equals("yes")) {

            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mInterstitialAd.loadInterstitialAd(app, Constants.CpId, 1);

                }
            });


        } else {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUnifiedNativeExpressActivity.CreateNativeAd(app, AppActivity.getContext());
                }
            });
        }


    }


    //显示友盟原生广告
    public static void showNativeAd(String Type) {

        // Counts every call; the ad shows only when the count is a multiple of remote NativeAdNUM,
        // e.g. with "3" calls 3, 6 and 9 show it and the rest return with no effect.
        NativeNum++;

        String NatNum = UMRemoteConfig.getInstance().getConfigValue("NativeAdNUM");
        int Nat = Integer.valueOf(NatNum);
        Log.d("LJJ", "友盟NativeNumint" + Nat);
        if (NativeNum % Nat == 0) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNativeStream.CreateNativeAd(app, getContext(), Type);
                }
            });
        }


    }

    //隐藏友盟原生广告
    public static void hideNativeAd(String type) {

        // Closes both the native stream ad and the native express ad, whichever of them is
        // showing.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeStream.closeNativeAd();
                mUnifiedNativeExpressActivity.closeNativeAd();

            }
        });


    }


    public static void showIconAd(String x, String y) {

        // The first three calls only count and return; from the fourth call on, each call shows
        // the icon ad.
        iconAdNum++;

        if (iconAdNum <= 3) {
            return;
        }

        int ax = 0;
        int ay = 0;

        // A coordinate that fails to parse stays 0, e.g. x "abc" with y "40" places the icon at
        // (0, 40).
        try {
            ax = Integer.parseInt(x);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            ay = Integer.parseInt(y);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        final int finalAx = ax;
        final int finalAy = ay;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mUnifiedFloatIconActivity.doInit(app, getContext(), finalAx, finalAy);

                    }
                });

            }
        });


    }

    public static void hideIconAd(String a) {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnifiedFloatIconActivity.closeIconAd();
            }
        });


    }

    protected void enableHardwareAcceleration() {
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    public static void loadVideo(String videoFlag) {

        // The video helper runs on the calling thread, and VIDEO_FLAG is stored after doInit
        // returns.
        showVideoAd();
        Constants.VIDEO_FLAG = videoFlag;

    }

    protected static void showVideoAd() {

        mUnifiedRewardVideoActivity.doInit(app, getContext(), sCocos2dxActivity);

    }




    /**
     * Creates the WeChat API object for wx_appid and registers the app; wxLogin and
     * WXEntryActivity both use wx_api, so this must run first, as onCreate ensures.
     */
    public static void wxInit() {
        wx_api = WXAPIFactory.createWXAPI(Cocos2dxHelper.getActivity(), wx_appid, true);
        wx_api.registerApp(wx_appid);
    }

    public static void wxLogin() {

        // When WeChat is not installed, the game is told by evaluating Constants.toolss on the GL
        // thread.
        if (!isWeixinAvilible(getContext())) {

            Log.d(Tag, "未安装微信");

            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    Cocos2dxJavascriptJavaBridge.evalString(Constants.toolss);

                }
            });


        }

        // WeChat answers this request through WXEntryActivity.onResp, which passes the auth code
        // on to callJsFunction.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weixin_login";
        System.out.println("req is " + req);
        wx_api.sendReq(req);

    }


    public static void callJsFunction(final String code) {

        // Backslashes are doubled before quotes are escaped, so backslashes added for quotes are
        // not doubled again: code a"b\c becomes a\"b\\c inside the double-quoted argument; a null
        // code appears as the text null.
        Log.d(Tag, code + "callJsFunction");

        //转义后放入js字符串，防止注入
        final String safeCode = code == null ? null : code.replace("\\", "\\\\").replace("\"", "\\\"");

        //调用js方法
        final String exes = "cc.find('Canvas/redPacket').getComponent('redPacket').showUserIcon(\"" + safeCode + "\")";

        // The script runs after 500 ms on a new Timer thread, which then queues it on the GL
        // thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

                    @Override
                    public void run() {

                        System.out.println("chenggong  ==  " + exes);

                        Cocos2dxJavascriptJavaBridge.evalString(exes);
                    }
                });

            }
        };

        Timer timer = new Timer();

        timer.schedule(timerTask, 500);

    }

    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for WeChat's package name, returning true at the first
        // match; a null list gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void isShowNjjzw() {
    }

    public static void isShowWuxingBtn() {
    }

    /**
     * Reports the named event to Umeng from the UI thread and logs it.
     */
    public static void umEvent(final String eventName) {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(AppActivity.getContext(),eventName);
                Log.d(Tag,eventName);
            }
        });
    }

    public static String getPackNameOruuid() {
        // Device id and package name are joined with no separator, e.g. id "abc" gives
        // "abccom.eldavex.baibianblock.vivo".
        String appId = DeviceIdUtils.getDeviceId(getContext()) + app.getPackageName();
        Log.d(Tag, "UUID---" + appId);
        return appId;
    }

    /**
     * Returns the remote config value of key dateData2 as is; UMONLINE below does the same for key
     * UMONLINE.
     */
    public static String getDateData(){
        UMRemoteConfig mRemoteConfig = UMRemoteConfig.getInstance();
        String dateStr = mRemoteConfig.getConfigValue("dateData2");
        Log.d(Tag,"getDateData"+ dateStr);
        return dateStr;
    }

    public static String UMONLINE(){
        UMRemoteConfig mRemoteConfig = UMRemoteConfig.getInstance();
        String OnlLine = mRemoteConfig.getConfigValue("UMONLINE");
        Log.d(Tag,"UMONLINE----" + OnlLine);
        return OnlLine;
    }

    //获取网络状态
    public static String getNetwork(){

        // Reports the connection state to callers as the string "1" or "0".
        boolean isConn = isNetworkConnected(getContext());

        if(isConn){
            return "1";
        }

        return "0";
    }

}
