// Stand-in for the legacy WeChat SDK's BaseResp (com.tencent.mm.sdk, not served by any registry): a
// response from WeChat, e.g. a payment result; none ever arrives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** Result codes. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
