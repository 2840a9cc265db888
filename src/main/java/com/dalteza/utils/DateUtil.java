package com.dalteza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing and formatting. Times that come from or go to the server ("API" times) are
 * written in China time (GMT+8); the "FromAPI" methods read them and the "API"/"China" methods
 * write them, everything else works in the phone's time zone.
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Pattern of the server's message and record times. */
    public static final String API_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String API_PATTERN_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String API_PATTERN_MINUTES = "yyyy-MM-dd HH:mm";
    /** Time zone of the server's times. */
    public static final TimeZone API_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
    /** How long after sending a message it may still be withdrawn. */
    public static final long WITHDRAW_LIMIT_MILLIS = 2 * 60 * 1000L;

    /** Month names by month index (0 = January). */
    public static final String[] chineseNumber = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private DateUtil() {
    }

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (zone != null) {
            format.setTimeZone(zone);
        }
        return format;
    }

    // ---- local time --------------------------------------------------------------------------

    /** The date in {@link #DEFAULT_PATTERN}, local time; "" for null. */
    public static String getStr(Date date) {
        return getStr(date, DEFAULT_PATTERN);
    }

    /** The date in the pattern, local time; "" for null. */
    public static String getStr(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return format(pattern, null).format(date);
    }

    /** Now, in the pattern, local time. */
    public static String getStrCurrentTime(String pattern) {
        return getStr(new Date(), pattern);
    }

    /** The text read with the pattern as local time; null when empty or not in the pattern. */
    public static Date getDate(String text, String pattern) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return format(pattern, null).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- server (China) time -----------------------------------------------------------------

    /**
     * A server time in any of the server's patterns (with milliseconds, seconds or minutes);
     * null when it is none of them.
     */
    public static Date getDateFromAPI(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] patterns = {API_PATTERN_MILLIS, API_PATTERN, API_PATTERN_MINUTES, "yyyy-MM-dd"};
        for (String pattern : patterns) {
            Date date = getDateFromAPI(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * A server time read with the pattern; null when empty or not in the pattern. A value with no
     * time of day names a day, not an instant: it is read as that day on the phone.
     */
    public static Date getDateFromAPI(String text, String pattern) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return format(pattern, text.indexOf(':') < 0 ? null : API_TIME_ZONE).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** As {@link #getDateFromAPI(String, String)}; the pattern's hours are 0-23. */
    public static Date getDateFromAPI24Hours(String text, String pattern) {
        return getDateFromAPI(text, pattern.replace('h', 'H'));
    }

    /**
     * A server time written in the pattern as local time. The text is read with the same
     * pattern; when it does not fit, the text comes back unchanged.
     */
    public static String getDateStrFromAPI(String text, String pattern) {
        return getDateStrFromAPI(text, pattern, pattern);
    }

    /** A server time read with {@code fromPattern}, written in {@code toPattern} as local time. */
    public static String getDateStrFromAPI(String text, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Date date = getDateFromAPI(text, fromPattern);
        if (date == null) {
            date = getDateFromAPI(text);
        }
        return date == null ? text : getStr(date, toPattern);
    }

    /** The date as a server time in {@link #API_PATTERN}. */
    public static String getChinaDateStr(Date date) {
        return getChinaDateStr(date, API_PATTERN);
    }

    /** The date as a server time in the pattern; "" for null. A day (no time of day) is the phone's. */
    public static String getChinaDateStr(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return format(pattern, pattern.indexOf(':') < 0 ? null : API_TIME_ZONE).format(date);
    }

    /** The date as a server time in the pattern. */
    public static String getAPIDateStr(Date date, String pattern) {
        return getChinaDateStr(date, pattern);
    }

    /** The date as a server time, minutes, 0-23 hours. */
    public static String getAPIDateStr24Hours(Date date) {
        return getChinaDateStr(date, API_PATTERN_MINUTES);
    }

    /** The date as a server time in the pattern, 0-23 hours. */
    public static String getAPIDateStr24Hours(Date date, String pattern) {
        return getChinaDateStr(date, pattern.replace('h', 'H'));
    }

    /** Now as a server time with milliseconds. */
    public static String convertLongToStr(long millis) {
        return getChinaDateStr(new Date(millis), API_PATTERN_MILLIS);
    }

    /** The phone's offset from UTC, as "GMT+08:00". */
    public static String getCurTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        int offsetMinutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    // ---- comparing ---------------------------------------------------------------------------

    /**
     * Compares two times in the pattern: negative when the first is earlier, 0 when equal,
     * positive when later. A time that cannot be read counts as earliest.
     */
    public static int compareTime(String first, String second, String pattern) {
        return compare(getDate(first, pattern), getDate(second, pattern));
    }

    /**
     * Compares two server times in any of the server's patterns (or the phone's
     * {@link Date#toLocaleString()} form): negative when the first is earlier, 0 when equal,
     * positive when later. A time that cannot be read counts as earliest.
     */
    public static int compareTime(String first, String second) {
        return compare(parseAny(first), parseAny(second));
    }

    private static Date parseAny(String text) {
        Date date = getDateFromAPI(text);
        if (date == null && !TextUtils.isEmpty(text)) {
            try {
                date = java.text.DateFormat.getDateTimeInstance().parse(text);
            } catch (ParseException e) {
                date = null;
            }
        }
        return date;
    }

    private static int compare(Date first, Date second) {
        if (first == null && second == null) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /** True while the server time is less than {@link #WITHDRAW_LIMIT_MILLIS} ago. */
    public static boolean compareTimeWithCur(String time) {
        Date date = getDateFromAPI(time);
        if (date == null) {
            return false;
        }
        return System.currentTimeMillis() - date.getTime() < WITHDRAW_LIMIT_MILLIS;
    }

    /** Calendar days from {@code from} to {@code to} (negative when {@code to} is earlier). */
    public static int differentDays(Date from, Date to) {
        Calendar start = startOfDay(from);
        Calendar end = startOfDay(to);
        long days = 0;
        if (start.before(end)) {
            while (start.before(end)) {
                start.add(Calendar.DAY_OF_MONTH, 1);
                days++;
            }
        } else {
            while (end.before(start)) {
                end.add(Calendar.DAY_OF_MONTH, 1);
                days--;
            }
        }
        return (int) days;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isToday(Date date) {
        return date != null && differentDays(new Date(), date) == 0;
    }

    public static boolean isTomorrow(Date date) {
        return date != null && differentDays(new Date(), date) == 1;
    }

    /** Same week of the same week-based year. */
    public static boolean isSameWeek(Calendar first, Calendar second) {
        return first.getWeekYear() == second.getWeekYear()
                && first.get(Calendar.WEEK_OF_YEAR) == second.get(Calendar.WEEK_OF_YEAR);
    }

    /** Same quarter of the same year. */
    public static boolean isQuarter(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) / 3 == second.get(Calendar.MONTH) / 3;
    }

    /** Month index (0 = January) of the first month of the date's quarter. */
    public static int getMinQuarterMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH) / 3 * 3;
    }

    /** Month index (0 = January) of the last month of the date's quarter. */
    public static int getMaxuarterMonth(Calendar calendar) {
        return getMinQuarterMonth(calendar) + 2;
    }

    // ---- display -----------------------------------------------------------------------------

    /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String durationToTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** The weekday name of a {@link Calendar#DAY_OF_WEEK} value. */
    public static String getWeekStr(Context context, int dayOfWeek) {
        int[] names = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
                R.string.thursday, R.string.friday, R.string.saturday};
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) {
            return "";
        }
        return context.getString(names[dayOfWeek - Calendar.SUNDAY]);
    }

    /**
     * A time for lists: "HH:mm" today, yesterday + "HH:mm", "MM-dd HH:mm" this year,
     * "yyyy-MM-dd HH:mm" before; "" for null.
     */
    public static String getFormattedDateStr(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int days = differentDays(new Date(), date);
        if (days == 0) {
            return getStr(date, "HH:mm");
        }
        if (days == -1) {
            return context.getString(R.string.yesterday) + " " + getStr(date, "HH:mm");
        }
        if (isSameYear(date)) {
            return getStr(date, "MM-dd HH:mm");
        }
        return getStr(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * The group a date falls in, for section headers: today, yesterday, this week, this month,
     * else the month "yyyy-MM"; "" for null.
     */
    public static String getFormattedDateStage(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int days = differentDays(new Date(), date);
        if (days == 0) {
            return context.getString(R.string.today);
        }
        if (days == -1) {
            return context.getString(R.string.yesterday);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (isSameWeek(now, then)) {
            return context.getString(R.string.this_week);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.MONTH) == then.get(Calendar.MONTH)) {
            return context.getString(R.string.this_month);
        }
        return getStr(date, "yyyy-MM");
    }

    /** The day of a pending request: today, yesterday, else "yyyy-MM-dd"; "" for null. */
    public static String getCheckPendingDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int days = differentDays(new Date(), date);
        if (days == 0) {
            return context.getString(R.string.today);
        }
        if (days == -1) {
            return context.getString(R.string.yesterday);
        }
        return getStr(date, "yyyy-MM-dd");
    }

    /** A calendar row's day: "MM-dd" this year, "yyyy-MM-dd" other years; "" for null. */
    public static String getWorkSheetCalendarDateString(Date date) {
        if (date == null) {
            return "";
        }
        return isSameYear(date) ? getStr(date, "MM-dd") : getStr(date, "yyyy-MM-dd");
    }

    private static boolean isSameYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }
}
