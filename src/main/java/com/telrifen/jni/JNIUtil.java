/*
 * Loads the masonsdkjni native library when the class loads, and caches the value from the native
 * getPWD call in a static field.
 */
package com.telrifen.jni;

import android.content.Context;

public class JNIUtil {
    public static String pwd = null;

    public native String stringFromJNI2(String value);

    public static native String getPWD(Context context);

    static {
        System.loadLibrary("masonsdkjni");
    }
    public static String getCachePwd(Context context) {
        // Only the first non-null result is cached.
        if (pwd == null) {
            pwd = getPWD(context);
        }
        return pwd;
    }

}
