package com.lorbedor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.login.event.EventWxLoginResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat returns to (it must be wxapi.WXEntryActivity of the app's package). A sign-in
 * answer (SendAuth) is handed to the login page as an EventWxLoginResp: the authorization code, or
 * an empty code when the user refused or cancelled, with the request's state. The screen closes
 * at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent that is not WeChat's (or that WeChat's library cannot read) is not handled.
        if (!LorbedorApp.getInstance().getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? authResp.code : "";
            MDEventBus.getBus().post(new EventWxLoginResp(code, authResp.state));
        }
        finish();
    }
}
