/*
 * Loads a vivo rewarded video ad, shows it as soon as it is ready, and runs a JavaScript snippet
 * in the Cocos2d-x game to grant the reward once the SDK confirms it. doInit stores the host
 * activity and the Cocos2dxActivity, then starts the load. onAdReady calls showAd, and
 * onRewardVerify calls videoEnd. videoEnd reads the shared Constants.VIDEO_FLAG, which names the
 * pending reward, and picks the script to evaluate from it. Although the class extends Activity,
 * it is driven through doInit and shows toasts and ads on the passed-in activity.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import main.org.cocos2dx.javascript.util.Constants;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class UnifiedRewardVideoActivity extends Activity {

    private static final String TAG = UnifiedRewardVideoActivity.class.getSimpleName();
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private String videoFlag;
    public Activity app = null;
    public Context Ctx = null;
    /**
     * Static copy of the last flag that videoEnd handled; the default case evaluates this field,
     * not Constants.VIDEO_FLAG.
     */
    public static String VIDEO_FLAG = "";
    /**
     * videoEnd needs this to post script evaluation onto the GL thread, so doInit must set it
     * before a reward arrives.
     */
    public Cocos2dxActivity mCocos2dxActivity = null;


    /**
     * Must run before any ad event, because the callbacks and videoEnd use app and
     * mCocos2dxActivity; each call starts a new load.
     */
    public void doInit(Activity app, Context context, Cocos2dxActivity cc) {
        this.app = app;
        this.Ctx = context;
        this.mCocos2dxActivity = cc ;
        this.loadAd();
    }

    protected void loadAd() {

        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

        // The media listener is attached before loadAd, so it is in place before any playback can
        // start.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(app, builder.build(), adListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);

        vivoRewardVideoAd.loadAd();
    }

    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {

        //广告加载成功
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            showTip("广告加载成功");
            // A successful load goes straight to playback, with no separate show call.
            vivoRewardVideoAd.showAd(app);
        }

        //广告加载失败
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
            // A failure only shows a toast; no reward path is reached and nothing retries.
            showTip("广告加载失败:" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
        }

        //广告被点击
        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
            showTip("广告被点击");
        }

        //广告展示成功
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            showTip("广告展示成功");
        }

        //广告被关闭
        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            showTip("广告被关闭");
        }

        //激励归属
        @Override
        public void onRewardVerify() {
            // The reward is granted only here, on the SDK's reward confirmation, and not on
            // onVideoCompletion or onAdClose.
            videoEnd();
        }
    };

    /**
     * 视频播放状态监听
     */
    private MediaListener mediaListener = new MediaListener() {
        //开始播放
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
            // Shown when playback starts; the reward itself waits for onRewardVerify.
            Toast.makeText(app, "播放完视频即可获得奖励", Toast.LENGTH_SHORT).show();
        }

        //播放暂停
        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        //继续播放
        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        //播放出错
        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:" + vivoAdError.toString());
            showTip("视频播放错误");
        }

        //播放结束
        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");
            showTip("视频播放完成");
        }

        @Override
        public void onVideoCached() {
        }
    };

    /**
     * Uses the stored activity rather than this Activity as the toast context.
     */
    protected void showTip(String str) {
        Toast.makeText(app, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Grants a pending reward. Constants.VIDEO_FLAG is copied to VIDEO_FLAG and then matched
     * against known reward names. Each matched case clears Constants.VIDEO_FLAG and posts the
     * mapped Constants script. Any other value is itself evaluated as script, and the flag is left
     * as it is.
     */
    protected void videoEnd() {
        Log.d(TAG, Constants.VIDEO_FLAG);
        VIDEO_FLAG =  Constants.VIDEO_FLAG ;
        showTip("视频播放完成，奖励发放成功");
        // The Constants field that gets evaluated does not always share the flag's name:
        // "HEX_GET_HYH" runs Constants.LBX_HYH, "HEX_GET_MOFA" runs LBX_MOFA and "STAR_GET_MOFA"
        // runs STAR_MOFA.
        switch (Constants.VIDEO_FLAG) {
            case "HEX_GET_FUHUO":
                // Clearing the flag before posting means a later reward with no new flag set does
                // not grant this one again; the case has already fixed which script runs.
                Constants.VIDEO_FLAG = "";
                // Cocos2d-x runs its JavaScript engine on the GL thread, so evaluation is posted
                // there instead of running inside the SDK callback.
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.HEX_GET_FUHUO);
                    }
                });
                break;
            case "BLOCK_GET_FUHUO":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.BLOCK_GET_FUHUO);
                    }
                });
                break;
            case "BLOCK_GET_HYH":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.BLOCK_GET_HYH);
                    }
                });
                break;
            case "BLOCK_GET_MOFA":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.BLOCK_GET_MOFA);
                    }
                });
                break;
            case "LBX_ZHADAN":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.LBX_ZHADAN);
                    }
                });
                break;
            case "HEX_GET_HYH":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.LBX_HYH);
                    }
                });
                break;
            case "HEX_GET_MOFA":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.LBX_MOFA);
                    }
                });
                break;
            case "RUSSIA_FUHUO":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.RUSSIA_FUHUO);
                    }
                });
                break;
            case "STAR_GET_MOFA":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_MOFA);
                    }
                });
                break;
            case "STAR_GET_FUHUO":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_FUHUO);
                    }
                });
                break;
            case "STAR_GET_HYH":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_HYH);
                    }
                });
                break;
            case "STAR_GET_HS":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_HS);
                    }
                });
                break;

            case "STAR_GET_LIBAO":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_GET_LIBAO);
                    }
                });
                break;
            case "NJJZW_GETDAAN":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.NJJZW_GETDAAN);
                    }
                });
                break;
            case "NJJZW_GETGOLD":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.NJJZW_GETGOLD);
                    }
                });
                break;
            case "STAR_GET_BEST":
                Constants.VIDEO_FLAG = "";
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(Constants.STAR_GET_BEST);
                    }
                });
                break;

            default:
                // any other flag is evaluated as a script directly
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the static field when the runnable runs, not when it was posted,
                        // so a videoEnd call between posting and running changes what gets
                        // evaluated.
                        Cocos2dxJavascriptJavaBridge.evalString(VIDEO_FLAG);
                    }
                });
        }
    }

}
