package com.dalteza.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Facts about the device for push registration.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /** Apps cannot read the IMEI on current Android; the install's Android id stands in. */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Apps cannot read the hardware address on current Android; the system's fixed placeholder. */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    /** "Android" and the system version, e.g. "Android 14". */
    public static String getOS(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The maker's system, which decides the push channel: "emui" (Huawei, Honor), "miui"
     * (Xiaomi, Redmi), "oppo" (OPPO, realme, OnePlus), "vivo", "flyme" (Meizu), else "other".
     */
    public static String getPushRomName() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        if (maker.contains("huawei") || maker.contains("honor")) {
            return "emui";
        }
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return "miui";
        }
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return "oppo";
        }
        if (maker.contains("vivo")) {
            return "vivo";
        }
        if (maker.contains("meizu")) {
            return "flyme";
        }
        return "other";
    }
}
