// Stand-in for the log helper L of com.jaeger.library (not served by any registry): writes to logcat.
package com.jaeger.library;

import android.util.Log;

public class L {

    private static final String TAG = "L";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
