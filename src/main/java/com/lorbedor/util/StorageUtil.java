package com.lorbedor.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where recorded videos are kept.
 */
public class StorageUtil {

    /** The shared storage's root, null when it is not mounted (as found when first used). */
    public static final String sdCardPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;

    private StorageUtil() {
    }

    /** The camera app's video folder (DCIM/Camera). */
    public static String getStorageDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera";
    }

    /** A new video file name from the current time: "VID_yyyyMMdd_HHmmss.mp4". */
    public static String createFileName() {
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
    }

    /** Whether a file exists at the path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
