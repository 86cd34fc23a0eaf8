/*
 * Receives WeChat SDK callbacks in a short-lived activity. Both onCreate and onNewIntent hand the
 * incoming intent to the SDK, which calls onReq or onResp on this object. Login and share results
 * are passed by name to MainActivity.inst.callExternalInterface. The activity finishes after every
 * response and after the two handled request types; api is built in onCreate and reused by
 * onNewIntent.
 */
package com.lorretia.ceo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorretia.ceo.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("MainActivity", "WXEntryActivity.onCreate");
        super.onCreate(savedInstanceState);

        //取出Activity当前的Intent交给微信处理
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Passing this as the handler makes the SDK dispatch the parsed intent to onReq or onResp
        // below.
        api.handleIntent(getIntent(), this);
    }

    //当应用程序已经启动,从微信重新返回,会接受到Intent
    @Override
    protected void onNewIntent(Intent intent) {
        Log.e("MainActivity", "WXEntryActivity.onNewIntent");
        super.onNewIntent(intent);
        //接收到Activity的Intent，可以取出相关数据处理接收的消息
        this.setIntent(intent);
        // Relies on api from onCreate, which runs before any onNewIntent on the same instance.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        //微信发送请求到第三方应用时，会回调到该方法
        Log.i("MainActivity", "onReq type=" + req.getType());
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.i("MainActivity", "onReq COMMAND_GETMESSAGE_FROM_WX");
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.i("MainActivity", "onReq COMMAND_SHOWMESSAGE_FROM_WX");
                finish();
                break;
            default:
                // Other request types leave the activity open.
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        //第三方程序向微信发送消息后，微信向第三方返回处理结果
        Log.i("MainActivity", "onResp errCode=" + resp.errCode + " type=" + resp.getType());
        // Any exception, such as a NullPointerException when MainActivity.inst is null, is only
        // logged.
        try {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("MainActivity", "call WXLoginSucceed");
                    // For this type the SDK delivers a SendAuth.Resp, so the cast holds; its code
                    // is forwarded as the payload.
                    MainActivity.inst.callExternalInterface("WXLoginSucceed", ((SendAuth.Resp) resp).code);
                } else {
                    // The errCode is not forwarded; failure carries an empty string.
                    MainActivity.inst.callExternalInterface("WXLoginFailed", "");
                }
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    MainActivity.inst.callExternalInterface("OnShare", "ok");
                } else {
                    MainActivity.inst.callExternalInterface("OnShare", "fail");
                }
            }
        } catch (Exception e) {
            Log.e("MainActivity", e.getMessage());
        }
        // Outside the try, so the activity closes even when forwarding throws.
        finish();
    }


}
