// Stand-in for the Qiyu customer-service SDK's MessageService (not served by any registry): there is no chat service, so a
// message cannot be sent.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class MessageService {

    public static void sendMessage(IMMessage message) {
        throw new IllegalStateException("Qiyu customer-service SDK is not installed");
    }
}
