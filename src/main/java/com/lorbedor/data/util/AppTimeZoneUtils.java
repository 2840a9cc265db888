package com.lorbedor.data.util;

import java.util.Locale;

/**
 * Labels of an app's time zone. The app data carries the zone as its offset from UTC in
 * minutes (480 for UTC+8, -300 for UTC-5).
 */
public class AppTimeZoneUtils {

    private static final AppTimeZoneUtils INSTANCE = new AppTimeZoneUtils();

    private AppTimeZoneUtils() {
    }

    public static AppTimeZoneUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The label of the offset, e.g. "UTC+08:00", "UTC-05:30", "UTC+00:00".
     */
    public String getTimeZoneFormatString(int offsetMinutes) {
        int abs = Math.abs(offsetMinutes);
        return String.format(Locale.US, "UTC%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }
}
