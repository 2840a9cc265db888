package com.lorbedor.util;

import android.content.Context;

/**
 * How often the app has been started (kept in the settings), counted once per process.
 */
public class ConnectUtil {

    private static final String KEY_LAUNCH_NUM = "launch_num";
    /** Whether this process has counted its start already. */
    private static boolean sRecorded;

    private ConnectUtil() {
    }

    public static boolean hasRecordedLaunch(Context context) {
        return sRecorded;
    }

    public static int getLaunchNum(Context context) {
        try {
            return Integer.parseInt(PrefUtil.getString(KEY_LAUNCH_NUM, context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores the count and marks this process's start as counted. */
    public static void setLaunchNum(int launchNum, Context context) {
        PrefUtil.putString(KEY_LAUNCH_NUM, String.valueOf(launchNum), context);
        sRecorded = true;
    }
}
