// Stand-in for the legacy WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by any registry): the
// link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /** The API level of the installed WeChat; 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    /** Hands an intent from WeChat to the handler; false when it is not one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
