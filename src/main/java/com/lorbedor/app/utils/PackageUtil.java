package com.lorbedor.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's package information.
 */
public class PackageUtil {

    private PackageUtil() {
    }

    /** This app's package information, or null when the system does not give it. */
    public static PackageInfo getAppPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This app's version name, "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = getAppPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
