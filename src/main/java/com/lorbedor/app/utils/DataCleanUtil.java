package com.lorbedor.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Sizes and clearing of the app's caches and files (the "clear cache" setting).
 */
public class DataCleanUtil {

    private DataCleanUtil() {
    }

    /** Bytes in the cache folder on external storage (0 when it is not mounted). */
    public static long getExternalCacheSize(Context context) {
        return externalMounted() ? getFolderSize(context.getExternalCacheDir()) : 0;
    }

    /** Bytes in the internal cache folder. */
    public static long getInternalCacheSize(Context context) {
        return getFolderSize(context.getCacheDir());
    }

    /** Bytes in the internal files folder. */
    public static long getFilesSize(Context context) {
        return getFolderSize(context.getFilesDir());
    }

    /** Deletes what is inside the external cache folder. */
    public static void cleanExternalCache(Context context) {
        if (externalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /** Deletes what is inside the internal cache folder. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Deletes what is inside the internal files folder. */
    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    private static boolean externalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
