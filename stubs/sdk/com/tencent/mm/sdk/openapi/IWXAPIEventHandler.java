// Stand-in for the legacy WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk, not served by any
// registry): receives WeChat's requests and responses; the stand-in calls neither.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
