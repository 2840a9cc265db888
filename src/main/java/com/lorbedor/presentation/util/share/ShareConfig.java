package com.lorbedor.presentation.util.share;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sets up the share channels at start: registers the app with WeChat.
 */
public class ShareConfig {

    private ShareConfig() {
    }

    public static void init() {
        IWXAPI api = WXAPIFactory.createWXAPI(LorbedorApp.getContext(), ThirdPartyConstant.WECHAT_APP_ID, true);
        api.registerApp(ThirdPartyConstant.WECHAT_APP_ID);
    }
}
