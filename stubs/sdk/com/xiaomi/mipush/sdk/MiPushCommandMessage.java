// Stand-in for the Xiaomi push SDK's MiPushCommandMessage (not served by any registry): the result of
// a command such as "register"; the stand-in delivers none.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {

    private String command;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
