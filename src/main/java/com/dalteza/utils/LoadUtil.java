package com.dalteza.utils;

import java.util.Locale;

/**
 * Sizes of transfers for display.
 */
public class LoadUtil {

    private LoadUtil() {
    }

    /** Bytes as "512B", "1.5KB", "2.25MB" or "1.00GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
