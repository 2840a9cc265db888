package com.lorbedor.app.modelutil;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * JSON to model objects for the stored upload state.
 */
public class ModelJsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * The object the JSON describes, or null for empty or unreadable JSON.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
