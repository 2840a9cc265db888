/*
 * Reads the channel from the app's manifest meta-data on every call, with nothing cached, and
 * falls back to the fixed default when the key is missing or the lookup throws.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel this build was made for: the manifest meta-data "UMENG_CHANNEL",
 * "official" when there is none.
 */
public class ChannelUtil {

    private static final String KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A value stored as a number rather than text is still returned, as its String.valueOf
            // form; any exception above ends in the catch and yields the default.
            if (metaData != null && metaData.get(KEY) != null) {
                return String.valueOf(metaData.get(KEY));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }
}
