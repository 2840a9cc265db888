package com.lorbedor.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * App helpers of the first-generation screens.
 */
public class AppUtil {

    private AppUtil() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    /** This app's version name, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * How long (in display length, see {@link HashUtil#getLength}) a title may be on this
     * screen: about one unit per 8dp of width, with room left for the title bar's buttons.
     */
    public static int getMaxTitleLength(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        return Math.max(8, (int) ((widthDp - 120) / 8));
    }
}
