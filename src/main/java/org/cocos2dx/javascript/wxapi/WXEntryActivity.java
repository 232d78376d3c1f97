/*
 * Receives WeChat's response to a request, passes the code from a successful login to
 * VXUtils.getAccess_token, and closes itself whatever the result was.
 */
package org.cocos2dx.javascript.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.VXUtils;

// 微信回调: 登录授权的 code 交给 VXUtils
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppActivity must have set iwxapi before this runs; handleIntent dispatches to onReq or
        // onResp.
        AppActivity.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancels, denials and non-login responses are dropped, and the game is not told.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            VXUtils.getAccess_token(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
