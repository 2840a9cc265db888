package com.lorbedor.data.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts the server's colour strings to the form Android parses. The server writes colours
 * the web way: "#RRGGBBAA" (alpha last) or "rgba(r, g, b, a)"; Android wants "#AARRGGBB".
 */
public class MDBeanColorUtils {

    private static final Pattern RGBA = Pattern.compile(
            "rgba?\\(\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*(?:,\\s*([\\d.]+)\\s*)?\\)");

    private static final MDBeanColorUtils INSTANCE = new MDBeanColorUtils();

    private MDBeanColorUtils() {
    }

    public static MDBeanColorUtils getInstance() {
        return INSTANCE;
    }

    /**
     * "#RRGGBBAA" and "rgba(...)" become "#AARRGGBB"; "#RGB", "#RRGGBB" and anything else come
     * back unchanged (null stays null).
     */
    public String getAlphaHexString(String color) {
        if (TextUtils.isEmpty(color)) {
            return color;
        }
        String value = color.trim();
        if (value.length() == 9 && value.charAt(0) == '#') {
            return "#" + value.substring(7, 9) + value.substring(1, 7);
        }
        Matcher matcher = RGBA.matcher(value.toLowerCase(Locale.US));
        if (matcher.matches()) {
            int red = Math.min(255, Integer.parseInt(matcher.group(1)));
            int green = Math.min(255, Integer.parseInt(matcher.group(2)));
            int blue = Math.min(255, Integer.parseInt(matcher.group(3)));
            int alpha = 255;
            if (matcher.group(4) != null) {
                alpha = Math.round(Math.max(0f, Math.min(1f, Float.parseFloat(matcher.group(4)))) * 255);
            }
            return String.format(Locale.US, "#%02X%02X%02X%02X", alpha, red, green, blue);
        }
        return value;
    }
}
