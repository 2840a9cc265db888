package com.lorbedor.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbedor.app.common.App;

/**
 * The transfer settings of the file centre: transfer over Wi-Fi only (transfers pause when Wi-Fi
 * goes), and whether mobile data is blocked for transfers. Kept in the app's preferences.
 */
public class ConnectionPolicy {

    private static final String PREFS = "connection_policy";
    private static final String KEY_WIFI_ONLY = "wifi_only_load";
    private static final String KEY_MOBILE_BLOCKED = "mobile_blocked";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isWifiOnlyLoad() {
        return prefs().getBoolean(KEY_WIFI_ONLY, false);
    }

    public static void setWifiOnlyLoad(boolean wifiOnly) {
        prefs().edit().putBoolean(KEY_WIFI_ONLY, wifiOnly).apply();
    }

    /**
     * Transfers over mobile data are blocked while Wi-Fi only is on.
     */
    public static boolean isMobileBlocked() {
        return prefs().getBoolean(KEY_MOBILE_BLOCKED, isWifiOnlyLoad());
    }

    public static void setMobileBlocked(boolean blocked) {
        prefs().edit().putBoolean(KEY_MOBILE_BLOCKED, blocked).apply();
    }
}
