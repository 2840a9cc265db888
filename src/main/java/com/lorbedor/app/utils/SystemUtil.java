package com.lorbedor.app.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Storage facts of the device.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * Free bytes on the shared storage minus {@code reserveBytes}; 0 when it is not mounted.
     */
    public static float getAvailableExternalStorageSize(long reserveBytes) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0f;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Math.max(0f, (float) (stat.getAvailableBytes() - reserveBytes));
    }
}
