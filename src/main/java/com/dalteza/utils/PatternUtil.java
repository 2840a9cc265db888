package com.dalteza.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression helpers.
 */
public class PatternUtil {

    private PatternUtil() {
    }

    /**
     * The first match of the expression in the text with {@code cutStart} characters taken off
     * its start and {@code cutEnd} off its end (e.g. the id in "[CALENDAR]id|"); "" when there is
     * no match or it is too short.
     */
    public static String getPatternStr(String text, String regex, int cutStart, int cutEnd) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        String match = matcher.group();
        if (match.length() < cutStart + cutEnd) {
            return "";
        }
        return match.substring(cutStart, match.length() - cutEnd);
    }
}
