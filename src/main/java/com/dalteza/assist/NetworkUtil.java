/*
 * Forwards both connection checks to the app's network helper in another package and adds no logic
 * of its own; the private constructor stops instances.
 */
package com.dalteza.assist;

import android.content.Context;

/**
 * The state of the device's network connection.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isConnected(Context context) {
        return com.lorbedor.app.utils.NetworkUtil.isAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return com.lorbedor.app.utils.NetworkUtil.isActiveWifiConnected(context);
    }
}
