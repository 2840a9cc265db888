package com.lorbedor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbedor.app.common.LorbedorApp;

/**
 * App-wide settings of the second-generation screens. They live in the same preferences file as
 * the app's preference manager (not per user), so a key such as "app_is_dev" means the same in
 * both.
 */
public class SPUtil {

    /** The preference manager's file. */
    private static final String PREFERENCE_NAME = "key";

    private SPUtil() {
    }

    private static SharedPreferences prefs() {
        return LorbedorApp.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
