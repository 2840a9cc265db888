package com.lorbedor.presentation.util.push.event;

/**
 * A push channel connected or failed to: pushType is the channel
 * (NotificationTypeManagerUtils.RegisterNotifyType; -1 when no channel could be tried, e.g. no
 * network), errorMsg what went wrong.
 */
public class EventPushConnectionChanged {

    public boolean isConnected;

    public String errorMsg;

    public int pushType;

    public EventPushConnectionChanged(boolean isConnected, String errorMsg, int pushType) {
        this.isConnected = isConnected;
        this.errorMsg = errorMsg;
        this.pushType = pushType;
    }
}
