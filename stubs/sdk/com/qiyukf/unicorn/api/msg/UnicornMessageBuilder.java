// Stand-in for the Qiyu customer-service SDK's UnicornMessageBuilder (not served by any registry): builds chat messages.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class UnicornMessageBuilder {

    /** Null: no chat session exists. */
    public static String getSessionId() {
        return null;
    }

    public static IMMessage buildTextMessage(String sessionId, String text) {
        return new IMMessage() {
        };
    }
}
