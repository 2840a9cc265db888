// Stand-in for the legacy WeChat SDK's BaseReq (com.tencent.mm.sdk, not served by any registry): a
// request from WeChat; none ever arrives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
