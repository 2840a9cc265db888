// Stand-in for the WeCom (WeChat Work) SDK's IWWAPI (not served by any registry): the link to the WeCom
// app.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    /** Registers the app's callback scheme with the WeCom app; false when it cannot. */
    boolean registerApp(String schema);

    /** Sends a message to the WeCom app; false when it cannot be sent. */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
