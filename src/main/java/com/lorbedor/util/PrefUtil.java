package com.lorbedor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

/**
 * Saved settings and drafts of the first-generation screens.
 */
public class PrefUtil {

    private static final String PREFERENCE_NAME = "key";

    private PrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** The saved text, "" when none. */
    public static String getString(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The input's text without markup, for keeping as an unsent draft. */
    public static String toPlainText(String content, Context context) {
        if (content == null) {
            return "";
        }
        return String.valueOf(Html.fromHtml(content)).trim();
    }
}
