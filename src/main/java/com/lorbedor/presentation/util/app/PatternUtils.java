package com.lorbedor.presentation.util.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Checks of typed values and extraction of values (numbers, e-mails, phones, ids, dates, links)
 * from free text such as recognised (OCR) text.
 */
public class PatternUtils {

    private static final String EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    /** Mainland mobile numbers, with an optional +86 / 86 prefix. */
    private static final String MOBILE = "(?:\\+?86[- ]?)?1[3-9]\\d{9}";
    /** Landlines: area code 0xx(x), optional separator, 7-8 digits, optional extension. */
    private static final String LANDLINE = "0\\d{2,3}[- ]?\\d{7,8}(?:-\\d{1,6})?";
    /** Resident id card: 18 characters, the last a digit or X. */
    private static final String ID_CARD = "[1-9]\\d{5}(?:18|19|20)\\d{2}(?:0[1-9]|1[0-2])(?:0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]";
    /** Passports: one or two letters and 7-8 digits. */
    private static final String PASSPORT = "[A-Za-z]{1,2}\\d{7,8}";
    /** Permits for Hong Kong, Macau and Taiwan residents: H/M and 8 or 10 digits, or 8 digits. */
    private static final String HKMT = "[HMhm]\\d{8}(?:\\d{2})?|\\d{8}";
    private static final String NUMBER = "-?\\d+(?:\\.\\d+)?";
    private static final String HTTP_URL = "https?://[\\w-]+(?:\\.[\\w-]+)+(?::\\d+)?(?:/[\\w\\-./?%&=#~+:;,@!$'()*]*)?";
    /** A date: year, month and day separated by -, /, . or 年月日. */
    private static final String DATE = "((?:19|20)\\d{2})\\s*[-/.年]\\s*(\\d{1,2})\\s*[-/.月]\\s*(\\d{1,2})\\s*日?";
    /** A date followed by a time of day (hours and minutes, seconds optional). */
    private static final String DATE_TIME = DATE + "\\s*(\\d{1,2})\\s*[:：时]\\s*(\\d{1,2})(?:\\s*[:：分]\\s*(\\d{1,2}))?\\s*秒?";

    private PatternUtils() {
    }

    /** Whether the whole text matches the regular expression (false for a bad expression). */
    public static boolean patternCompile(String regex, String text) {
        if (regex == null || text == null) {
            return false;
        }
        try {
            return Pattern.compile(regex).matcher(text).matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    public static boolean patternAllNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    public static boolean patternEmail(String text) {
        return text != null && text.trim().matches(EMAIL);
    }

    public static boolean patternLandLine(String text) {
        return text != null && text.trim().matches(LANDLINE);
    }

    public static boolean patternIDnum(String text) {
        return text != null && text.trim().matches(ID_CARD);
    }

    public static boolean patternPassport(String text) {
        return text != null && text.trim().matches(PASSPORT);
    }

    public static boolean patternHKMT(String text) {
        return text != null && text.trim().matches(HKMT);
    }

    private static ArrayList<String> findAll(String regex, String text) {
        ArrayList<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result;
    }

    public static ArrayList<String> getNumberListByString(String text) {
        return findAll(NUMBER, text);
    }

    public static ArrayList<String> getEmailStringList(String text) {
        return findAll(EMAIL, text);
    }

    public static ArrayList<String> getTelphonesStringList(String text) {
        return findAll("(?<!\\d)" + MOBILE + "(?!\\d)", text);
    }

    public static ArrayList<String> getLandlineStringList(String text) {
        return findAll("(?<!\\d)" + LANDLINE + "(?!\\d)", text);
    }

    public static ArrayList<String> getIDCardStringList(String text) {
        return findAll("(?<![\\dA-Za-z])" + ID_CARD + "(?![\\dA-Za-z])", text);
    }

    public static ArrayList<String> getPassportCardStringList(String text) {
        return findAll("(?<![\\dA-Za-z])" + PASSPORT + "(?![\\dA-Za-z])", text);
    }

    public static ArrayList<String> getHttpUrlStringList(String text) {
        return findAll(HTTP_URL, text);
    }

    /** Every date in the text as "yyyy-MM-dd". */
    public static ArrayList<String> getDateStringList(String text) {
        ArrayList<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        Matcher matcher = Pattern.compile(DATE).matcher(text);
        while (matcher.find()) {
            String date = date(matcher);
            if (date != null) {
                result.add(date);
            }
        }
        return result;
    }

    /** Every date with a time of day in the text as "yyyy-MM-dd HH:mm:ss". */
    public static ArrayList<String> getDateTimeStringList(String text) {
        ArrayList<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        Matcher matcher = Pattern.compile(DATE_TIME).matcher(text);
        while (matcher.find()) {
            String dateTime = dateTime(matcher);
            if (dateTime != null) {
                result.add(dateTime);
            }
        }
        return result;
    }

    /** The first date in the text as "yyyy-MM-dd", "" when there is none. */
    public static String getFirstDateString(String text) {
        ArrayList<String> dates = getDateStringList(text);
        return dates.isEmpty() ? "" : dates.get(0);
    }

    /** The first date with a time in the text as "yyyy-MM-dd HH:mm:ss", "" when there is none. */
    public static String getFirstDateTimeString(String text) {
        ArrayList<String> dateTimes = getDateTimeStringList(text);
        return dateTimes.isEmpty() ? "" : dateTimes.get(0);
    }

    private static String date(Matcher matcher) {
        int month = Integer.parseInt(matcher.group(2));
        int day = Integer.parseInt(matcher.group(3));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        return String.format(Locale.US, "%s-%02d-%02d", matcher.group(1), month, day);
    }

    private static String dateTime(Matcher matcher) {
        String date = date(matcher);
        int hour = Integer.parseInt(matcher.group(4));
        int minute = Integer.parseInt(matcher.group(5));
        int second = matcher.group(6) == null ? 0 : Integer.parseInt(matcher.group(6));
        if (date == null || hour > 23 || minute > 59 || second > 59) {
            return null;
        }
        return String.format(Locale.US, "%s %02d:%02d:%02d", date, hour, minute, second);
    }

    /** Recognised text made fit for a search: lines joined, runs of blanks made one space, trimmed. */
    public static String formatOcrSearchValue(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\r\\n\\t\\u3000 ]+", " ").trim();
    }
}
