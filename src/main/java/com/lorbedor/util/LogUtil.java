/*
 * Static helpers that pass one-line messages to android.util.Log. Each method only picks a level
 * (debug, verbose, info, warn or error) and, unless a tag is passed in, logs under TAG. The many
 * names for the same level are plain aliases with no extra behaviour.
 */
package com.lorbedor.util;

import android.util.Log;

import com.dalteza.assist.L;

/**
 * Logging of the first-generation screens. The level names map onto the Android log levels;
 * everything goes under the tag {@link #TAG} unless a tag is given.
 */
public final class LogUtil {

    public static final String TAG = "Lorbedor";

    private LogUtil() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * This overload logs under the caller's tag at debug level, unlike the one-argument forms.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * logDetail, verbose and trace are the same verbose-level call.
     */
    public static void logDetail(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * info, logInfo, logEvent, logMessage and print(msg) all log at info level under TAG.
     */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logEvent(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Both e overloads and logError log at error level; only e(tag, msg) lets the caller choose
     * the tag.
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** A JSON text, pretty-printed. */
    public static void printJson(String json) {
        L.json(json);
    }
}
