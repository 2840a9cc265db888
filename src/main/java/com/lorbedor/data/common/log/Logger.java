/*
 * Static logging front end that forwards messages to a shared ILog backend, under either the
 * caller's tag or a settable default tag. Every method first checks IS_DEBUG, a public flag seeded
 * from the build's debug setting, so nothing is logged while it is false. Throwable overloads turn
 * the full stack trace into a string and append it. A trace whose cause chain holds an
 * UnknownHostException becomes an empty string instead.
 */
package com.lorbedor.data.common.log;

import com.dalteza.assist.BuildConfigHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Logger {
    /**
     * Public and non-final, so callers can switch logging on or off at runtime; every method reads
     * it on each call.
     */
    public static boolean IS_DEBUG = BuildConfigHelper.DEBUG;

    private static String defaultTag = "Lorbedor_Log";
    /**
     * Package-visible, so the backend can be swapped within this package; every overload writes
     * through this one instance.
     */
    static ILog mLog = OrhanobutLoggerAdapter.getInstance();

    /**
     * A null tag is ignored, so defaultTag never becomes null; the change applies to all later
     * calls that pass no tag or a null tag.
     */
    public static void setTag(String tag) {
        if (tag != null) {
            defaultTag = tag;
        }
    }

    public static void v(String msg) {
        if (!IS_DEBUG || msg == null) return;
        mLog.v(defaultTag, msg);
    }

    public static void d(String msg) {
        if (!IS_DEBUG || msg == null) return;
        mLog.d(defaultTag, msg);
    }

    public static void i(String msg) {
        if (!IS_DEBUG || msg == null) return;
        mLog.i(defaultTag, msg);
    }

    public static void w(String msg) {
        if (!IS_DEBUG || msg == null) return;
        mLog.w(defaultTag, msg);
    }

    public static void e(String msg) {
        if (!IS_DEBUG || msg == null) return;
        mLog.e(defaultTag, msg);
    }

    /**
     * Logs only the message, with no stack trace; a throwable whose getMessage() is null produces
     * no output at all.
     */
    public static void e(Throwable e) {
        if (!IS_DEBUG || e == null || e.getMessage() == null) return;
        mLog.e(defaultTag, e.getMessage());
    }

    /**
     * Tagged overloads fall back to defaultTag when tag is null, e.g. d(null, "x") logs "x" under
     * "Lorbedor_Log" unless setTag changed it.
     */
    public static void v(String tag, String msg) {
        if (!IS_DEBUG || msg == null) return;
        if (tag != null)
            mLog.v(tag, msg);
        else
            mLog.v(defaultTag, msg);
    }

    public static void d(String tag, String msg) {
        if (!IS_DEBUG || msg == null) return;
        if (tag != null)
            mLog.d(tag, msg);
        else
            mLog.d(defaultTag, msg);
    }

    public static void i(String tag, String msg) {
        if (!IS_DEBUG || msg == null) return;
        if (tag != null)
            mLog.i(tag, msg);
        else
            mLog.i(defaultTag, msg);
    }

    public static void w(String tag, String msg) {
        if (!IS_DEBUG || msg == null) return;
        if (tag != null)
            mLog.w(tag, msg);
        else
            mLog.w(defaultTag, msg);
    }

    public static void e(String tag, String msg) {
        if (!IS_DEBUG || msg == null) return;
        if (tag != null)
            mLog.e(tag, msg);
        else
            mLog.e(defaultTag, msg);
    }

    /**
     * The trace is joined after a newline; with a null tr, or an UnknownHostException in the
     * chain, the output is the message followed by a bare newline.
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (!IS_DEBUG || msg == null) return;
        String s = tag == null ? defaultTag : tag;
        mLog.v(s, msg + "\n" + getStackTraceString(tr));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (!IS_DEBUG || msg == null) return;
        String s = tag == null ? defaultTag : tag;
        mLog.d(s, msg + "\n" + getStackTraceString(tr));
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (!IS_DEBUG || msg == null) return;
        String s = tag == null ? defaultTag : tag;
        mLog.i(s, msg + "\n" + getStackTraceString(tr));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (!IS_DEBUG || msg == null) return;
        String s = tag == null ? defaultTag : tag;
        mLog.w(s, msg + "\n" + getStackTraceString(tr));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!IS_DEBUG || msg == null) return;
        String s = tag == null ? defaultTag : tag;
        mLog.e(s, msg + "\n" + getStackTraceString(tr));
    }

    /**
     * These overloads do not check what they log, so a null tr or an UnknownHostException chain
     * still sends an empty string to the backend.
     */
    public static void v(String tag, Throwable tr) {
        if (!IS_DEBUG) return;
        String s = tag == null ? defaultTag : tag;
        mLog.v(s, getStackTraceString(tr));
    }

    public static void d(String tag, Throwable tr) {
        if (!IS_DEBUG) return;
        String s = tag == null ? defaultTag : tag;
        mLog.d(s, getStackTraceString(tr));
    }

    public static void i(String tag, Throwable tr) {
        if (!IS_DEBUG) return;
        String s = tag == null ? defaultTag : tag;
        mLog.i(s, getStackTraceString(tr));
    }

    public static void w(String tag, Throwable tr) {
        if (!IS_DEBUG) return;
        String s = tag == null ? defaultTag : tag;
        mLog.w(s, getStackTraceString(tr));
    }

    public static void e(String tag, Throwable tr) {
        if (!IS_DEBUG) return;
        String s = tag == null ? defaultTag : tag;
        mLog.e(s, getStackTraceString(tr));
    }

    /**
     * Walks the whole cause chain first, then prints tr's trace, which includes its causes, into
     * an in-memory writer.
     */
    private static String getStackTraceString(Throwable tr) {
        if (tr == null)
            return "";

        // No stack trace when an UnknownHostException is anywhere in the cause chain.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
