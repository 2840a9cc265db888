package com.lorbedor.util;

import android.text.Html;
import android.text.TextUtils;

import com.dalteza.utils.PatternUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers of the first-generation screens.
 */
public class HashUtil {

    private HashUtil() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text.trim());
    }

    /** A stable key for the text: its MD5 in hex. */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** See {@link PatternUtil#getPatternStr}. */
    public static String extractMatch(String text, String regex, int cutStart, int cutEnd) {
        return PatternUtil.getPatternStr(text, regex, cutStart, cutEnd);
    }

    /** The HTML text as plain text. */
    public static String formatText(String text) {
        return text == null ? null : String.valueOf(Html.fromHtml(text));
    }

    private static int width(char c) {
        return c < 0x80 ? 1 : 2;
    }

    /** Display length: ASCII characters count 1, others (e.g. Chinese) 2. */
    public static int getLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += width(text.charAt(i));
        }
        return length;
    }

    /** The longest start of the text whose display length is at most {@code maxLength}. */
    public static String truncate(String text, int maxLength) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += width(text.charAt(i));
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}
