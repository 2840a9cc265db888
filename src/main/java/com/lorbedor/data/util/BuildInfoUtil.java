package com.lorbedor.data.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Facts about the device sent with sign-in and feedback: model, ids, system and the last known
 * position.
 */
public class BuildInfoUtil {

    /** Maker and model, e.g. "Google Pixel 7". */
    public static final String DEVICE_INFO = Build.MANUFACTURER + " " + Build.MODEL;
    /** The model name alone. */
    public static final String DEVICE_MODEL = Build.MODEL;

    private static volatile double sLatitude;
    private static volatile double sLongitude;
    private static volatile boolean sHasLocation;

    private BuildInfoUtil() {
    }

    /** This install's Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The IMEI is not readable by apps on current Android versions; the device id stands in
     * for it.
     */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /** Remembers the device's last position (from the sign-in screens). */
    public static void setLatLng(double latitude, double longitude) {
        sLatitude = latitude;
        sLongitude = longitude;
        sHasLocation = true;
    }

    /** "longitude,latitude" of the last position, "" when none is known. */
    public static String getLngLat() {
        return sHasLocation ? String.format(Locale.US, "%f,%f", sLongitude, sLatitude) : "";
    }

    public static String getOS() {
        return "Android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
