/*
 * Gates app start on privacy consent, then on runtime permissions, then opens the splash screen.
 * onCreate runs check, which compares a consent flag and a version code stored through SPUtil with
 * the current app version. A match skips straight to the permission step after a short delay;
 * otherwise showPrivacy builds a consent dialog with tappable terms and policy links. Accepting
 * stores the flag and version and moves to checkAndRequestPermissions, which either calls
 * startGotoLogin at once or asks for the missing permissions and continues from
 * onRequestPermissionsResult. startGotoLogin initialises statistics, finishes this activity and
 * starts SplashActivity.
 */
package main.org.cocos2dx.javascript.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.eldavex.baibianblock.vivo.R;

import java.util.ArrayList;
import java.util.List;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.ad.SplashActivity;

public class DialogActivity extends Activity {

    /**
     * Log tag, used when the permission request ends without READ_PHONE_STATE.
     */
    public static String Tag = "login";

    //SharedPreferences中保存隐私同意状态和版本号的键
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";

    /**
     * Consent flag as last read from storage in check; the dialog buttons write storage directly
     * and do not update this field.
     */
    private boolean isCheckPrivacy = false;
    /**
     * Version code of the running app; both dialog buttons store this value, so a later launch of
     * the same version can skip the dialog.
     */
    private long currentVersionCode;
    /**
     * Version code stored with the last consent answer, 0 when nothing has been stored yet.
     */
    private long versionCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        check();
    }

    // 检测隐私，判断隐私是否有更新
    private void check(){
        currentVersionCode = AppUtil.getAppVersionCode(this);
        // The 0L default keeps the returned object a Long, so the cast also holds on first launch.
        versionCode = (Long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        //判断隐私
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        // The dialog is skipped only when consent was given and stored for this exact version;
        // e.g. stored 5 with current 6 shows the dialog again even if the flag is true.
        if (isCheckPrivacy && versionCode == currentVersionCode) {
            // The Handler is created on the main thread here, so the permission check runs there
            // 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndRequestPermissions();
                }
            }, 500);

        } else {
            showPrivacy();
        }

    }
    //弹出隐私对话框
    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both key phrases must occur inside tips; otherwise indexOf returns -1 and setSpan
        // rejects the negative start.
        int key1Start = tips.indexOf(key1);
        int key2Start = tips.indexOf(key2);
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key1Start,
                key1Start + key1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key2Start,
                key2Start + key2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second argument true makes 17 a density-independent size, so the links render at
        // 17dp on any screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), key1Start,
                key1Start + key1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(17, true), key2Start,
                key2Start + key2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //用户协议点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the terms page on top of this activity; the dialog stays open underneath.
                Intent intent = new Intent(DialogActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Super is not called, so the link keeps the blue ForegroundColorSpan instead of
                // the default link colour, and no underline is drawn.
                ds.setUnderlineText(false);
            }
        }, key1Start, key1Start + key1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //隐私政策点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(DialogActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, key2Start, key2Start + key2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // A transparent highlight hides the background flash when a link is tapped.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        //弹窗宽度为屏幕宽度的85%
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // E.g. a 1080 px wide display gives a 918 px wide dialog; the cast drops any fraction.
        layoutParams.width = (int) (display.getWidth() * 0.85);
        dialog.getWindow().setAttributes(layoutParams);

        // Declining stores false with the current version and only shows a toast; the dialog stays
        // open, so the user cannot go on without accepting.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SPUtil.put(DialogActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(DialogActivity.this, SP_PRIVACY, false);
                Toast.makeText(DialogActivity.this, "请阅读并同意才可以使用本游戏", Toast.LENGTH_SHORT).show();

            }
        });


        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored true flag and version let the next launch of this version skip the
                // dialog.
                dialog.dismiss();
                SPUtil.put(DialogActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(DialogActivity.this, SP_PRIVACY, true);

                checkAndRequestPermissions();

            }
        });

    }


    // 初始化统计并跳转到开屏页面
    public void startGotoLogin() {

        // Statistics are initialised only here, after consent, on both the granted and the denied
        // permission paths.
        App.UMInit();

        // finish only marks the activity to close; the following startActivity and transition
        // still run.
        finish();
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 动态权限申请
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Adds each of the two permissions not yet granted to the list. With none missing it goes
     * straight on; otherwise it asks for the missing ones under request code 100, which
     * onRequestPermissionsResult matches.
     */
    private void checkAndRequestPermissions() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if(mNeedRequestPMSList.size() == 0) {
            startGotoLogin();
        }
        else {
            //有未申请的权限
            String[] tempPermissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(tempPermissions);

            ActivityCompat.requestPermissions(this,tempPermissions,100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled; both outcomes continue to the splash screen, and a
        // denial only adds a log line.
        if(requestCode == 100) {
            if(hasNecessaryPMSGranted()){
                startGotoLogin();
            }
            else{
                // 没有获取到必要权限时同样继续跳转
                startGotoLogin();
                Log.d(Tag, "拒绝了");
            }
        }
    }

    /**
     * 是否已获取了必要权限READ_PHONE_STATE
     */
    private boolean hasNecessaryPMSGranted() {
        // Only READ_PHONE_STATE counts here; the storage permission does not affect the result.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
