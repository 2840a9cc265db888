// Stand-in for the Xiaomi push SDK's MiPushMessage (not served by any registry): a push message; the
// stand-in delivers none.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
