// Stand-in for the legacy WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served by any registry):
// WeChat is not installed, so the API reports no support level (no payment) and no intent is WeChat's.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
