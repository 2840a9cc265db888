/*
 * Reports true when Build.MANUFACTURER is "HUAWEI" in any letter case. Otherwise it reads two
 * HarmonyOS system properties by reflection and reports true if either one is non-empty.
 */
package com.lorbedor.presentation.util.view.input;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class HarmonyHw {

    @SuppressWarnings("Since15")
    public static boolean isHuaweiOrHarmony(Context context) {
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            return true;
        }

        try {
            // SystemProperties cannot be called directly here, so its static get(String) is looked
            // up and invoked with a null receiver. Any exception or error along the way results in
            // false.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            Object hmSysVersion = get.invoke(null, "ro.build.version.harmony");
            Object platformVersion = get.invoke(null, "hw_sc.build.platform.version");

            return !TextUtils.isEmpty((String) hmSysVersion) || !TextUtils.isEmpty((String) platformVersion);

        } catch (Throwable e) {
            return false;
        }
    }
}
