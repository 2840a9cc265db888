/*
 * Exposes native encrypt and decrypt calls on strings, loading the jnilibrary native library when
 * the class is first initialized.
 */
package com.lorbedor.jni;

public class Encrypt {



    static {
        System.loadLibrary("jnilibrary");
    }

    public static native String encrypt(String original);

    public static native String decrypt(String encrypted);
}
