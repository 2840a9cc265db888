package com.lorbedor.push;

/**
 * The JSON of a vendor push notification, as far as the receivers read it: its message type
 * (99997 / 99998 are customer-service messages).
 */
public class PushResult {

    public int type;
}
