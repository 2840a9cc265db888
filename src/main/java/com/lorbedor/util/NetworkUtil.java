/*
 * Reads the active network from ConnectivityManager and reduces it to small int codes: whether it
 * is connected, and whether it is Wi-Fi, mobile or something else. Both public methods go through
 * activeNetwork, so a missing system service and having no active network both come out as "none".
 */
package com.lorbedor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network connection.
 */
public class NetworkUtil {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 1;

    /**
     * These type codes belong to this class and are not ConnectivityManager's constants, so
     * callers must compare against these fields.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null. That null then reaches the callers' checks and counts
        // as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * {@link #STATE_CONNECTED} (1) while some network is connected, else {@link #STATE_NONE} (0).
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? STATE_CONNECTED : STATE_NONE;
    }

    /**
     * The kind of the connected network: 0 none, 1 Wi-Fi, 2 mobile, 3 other.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting counts as none, so getNetworkType returns 0 exactly
        // when getNetworkState returns 0.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            // Every other platform type reported by the active network, such as Ethernet, maps to
            // 3.
            default:
                return TYPE_OTHER;
        }
    }
}
