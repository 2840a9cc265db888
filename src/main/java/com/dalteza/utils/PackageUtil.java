package com.dalteza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * This app's package information.
 */
public class PackageUtil {

    private PackageUtil() {
    }

    /** This app's package information, or null when the system does not give it. */
    public static PackageInfo getAppPackageInfo(Context context) {
        return com.lorbedor.app.utils.PackageUtil.getAppPackageInfo(context);
    }
}
