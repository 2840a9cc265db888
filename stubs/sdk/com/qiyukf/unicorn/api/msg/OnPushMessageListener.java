// Stand-in for the Qiyu customer-service SDK's OnPushMessageListener (not served by any registry): pushed messages; the
// stand-in delivers none.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface OnPushMessageListener {
    void onReceive(IMMessage message, PushMessageExtension extension);
}
