/*
 * Each method passes its arguments unchanged to the method of the same name and shape in the
 * assist logger, adding no tag or formatting of its own.
 */
package com.dalteza.log;

/**
 * The older logging entry point; it writes through {@link com.dalteza.assist.L}.
 */
public final class L {

    /**
     * No instances; only the static methods are used.
     */
    private L() {
    }

    public static void d(String msg) {
        com.dalteza.assist.L.d(msg);
    }

    public static void i(String msg) {
        com.dalteza.assist.L.i(msg);
    }

    public static void i(String tag, String msg) {
        com.dalteza.assist.L.i(tag, msg);
    }

    public static void e(String msg) {
        com.dalteza.assist.L.e(msg);
    }

    public static void e(Throwable t) {
        com.dalteza.assist.L.e(t);
    }

    public static void e(String tag, String msg) {
        com.dalteza.assist.L.e(tag, msg);
    }
}
