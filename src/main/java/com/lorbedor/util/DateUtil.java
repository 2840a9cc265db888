package com.lorbedor.util;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing of the first-generation screens (local time).
 */
public class DateUtil {

    private DateUtil() {
    }

    /** The date in the pattern; "" for null. */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** The text read with the pattern; null when it does not fit. */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * Midnight of the date picker's day (month 0-11) in milliseconds, or -1 when the values are
     * not a day.
     */
    public static long toTimeMillis(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setLenient(false);
        calendar.clear();
        try {
            calendar.set(year, month, dayOfMonth);
            return calendar.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /**
     * A post's time ("yyyy-MM-dd HH:mm:ss") for lists: "HH:mm" today, yesterday + "HH:mm",
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm"; the text as it is when not a time.
     */
    public static String formatTime(Context context, String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parse(time, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            return time == null ? "" : time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.yesterday) + " " + format(date, "HH:mm");
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return format(date, "HH:mm");
            }
            if (days == 1) {
                return context.getString(R.string.yesterday) + " " + format(date, "HH:mm");
            }
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }
}
