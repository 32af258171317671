/*
 * Receives WeChat's callbacks for this app: onCreate hands the launching intent to the shared
 * wx_api, which then calls back onReq or onResp. On a zero error code the response is read as a
 * login reply, its auth code goes to AppActivity.callJsFunction, and the activity finishes.
 */
package com.eldavex.popStar.vivo.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import main.org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static int ReqState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LJJ","onCreate=====");
        Log.e("tt","wxEntryActivity onCreate");

        try {
            // wx_api is created by AppActivity.wxInit; any exception here, including one from a
            // null API, is caught and only printed.
            AppActivity.wx_api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("Enter the onResp");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("LJJ",resp.toString());

        if(resp.errCode == 0){

            String code = ((SendAuth.Resp) resp).code;
            Log.d("LJJ",code);

            AppActivity.callJsFunction(code);
            finish();
        }



    }


}
