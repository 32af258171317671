/*
 * Stand-in for vivo's union (sign-in) SDK: no vivo account service is here. Login is only noted,
 * and exit asks with a plain two-button dialog.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";
    private static String sAppId;

    public static void initSdk(Context context, String appId, boolean debug) {
        sAppId = appId;
        Log.i(TAG, "initSdk " + appId);
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login " + sAppId + ": no account service here, nobody is signed in");
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }
}
