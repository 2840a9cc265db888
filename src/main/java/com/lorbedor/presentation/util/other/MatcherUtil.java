package com.lorbedor.presentation.util.other;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pieces found in free text (such as recognised text from a photo).
 */
public class MatcherUtil {

    /** A number with optional sign, thousands separators and decimals: "-1,234.50". */
    private static final Pattern NUMBER = Pattern.compile("-?\\d[\\d,]*(?:\\.\\d+)?");

    private MatcherUtil() {
    }

    /**
     * The first number in the text without its thousands separators ("Total: 1,234.5 kg" gives
     * "1234.5"), or "" when there is none.
     */
    public static String getFirstNumberByString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(text);
        if (!matcher.find()) {
            return "";
        }
        String number = matcher.group().replace(",", "");
        return number.endsWith(".") ? number.substring(0, number.length() - 1) : number;
    }
}
