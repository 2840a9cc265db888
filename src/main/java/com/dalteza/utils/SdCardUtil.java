package com.dalteza.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space on the shared storage.
 */
public class SdCardUtil {

    private SdCardUtil() {
    }

    public static class SDCardInfo {
        public boolean isExist;
        public long totalBytes;
        public long availableBytes;
    }

    /** Whether shared storage is mounted, with its total and free bytes. */
    public static SDCardInfo getSDCardInfo() {
        SDCardInfo info = new SDCardInfo();
        info.isExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (info.isExist) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            info.totalBytes = stat.getTotalBytes();
            info.availableBytes = stat.getAvailableBytes();
        }
        return info;
    }

    /** Free bytes on the volume that holds the path (0 when it cannot be read). */
    public static long getAvailableSize(String path) {
        try {
            File file = new File(path);
            while (file != null && !file.exists()) {
                file = file.getParentFile();
            }
            return file == null ? 0 : new StatFs(file.getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
