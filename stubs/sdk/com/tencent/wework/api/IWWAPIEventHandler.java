// Stand-in for the WeCom (WeChat Work) SDK's IWWAPIEventHandler (not served by any registry): receives
// the WeCom app's answer; the stand-in never calls it.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void handleResp(BaseMessage resp);
}
