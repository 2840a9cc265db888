/*
 * Static logging front for the app: each call goes to XLog under a tag, the default one unless a
 * tag is given, and any exception XLog throws is caught and printed, so a failure inside XLog does
 * not reach the caller. The print flag only decides whether the error overloads that take a
 * Throwable also print its stack trace.
 */
package com.dalteza.assist;

import com.elvishew.xlog.XLog;

/**
 * 类描述：系统日志
 */
public final class L {
    /**
     * Starts as the build's debug flag; only the Throwable overloads of e read it.
     */
    private static boolean isPrint = BuildConfigHelper.DEBUG;
    private static String defaultTag = "Log";

    private L() {
    }

    public static void setIsDev(boolean isDev) {
        // The debug build flag keeps printing on, so isDev can switch printing on in a release
        // build but never off in a debug one.
        isPrint = BuildConfigHelper.DEBUG || isDev;
    }

    /**
     * Starts XLog, which prints only messages of this level (an XLog LogLevel value, e.g. 5 for
     * WARN) and above. Until it runs, every call here fails inside XLog and is only printed.
     */
    public static void setLocalLogLevel(int level) {
        try {
            XLog.init(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTag(String tag) {
        // Later calls to the single-argument methods use this tag; calls that pass their own tag
        // are not affected.
        defaultTag = tag;
    }

    public static void v(String msg) {
        v(defaultTag, msg);
    }

    public static void d(String msg) {
        d(defaultTag, msg);
    }

    public static void i(String msg) {
        i(defaultTag, msg);
    }

    public static void w(String msg) {
        w(defaultTag, msg);
    }

    public static void e(String msg) {
        e(defaultTag, msg);
    }

    public static void e(Throwable t) {
        e(defaultTag, "", t);
    }

    public static void e(String message, Throwable t) {
        e(defaultTag, message, t);
    }

    public static void json(String msg) {
        // Messages longer than 1,048,576 characters skip JSON formatting and go out as a plain
        // debug line with the default tag.
        if (msg.length() > 1024 * 1024) {
            d(msg);
        } else {
            json(defaultTag, msg);
        }
    }

    //////////////////////
    ///			[tag]
    //////////////////////
    public static void v(String tag, String msg) {
        try {
            XLog.tag(tag).v(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String tag, String msg) {
        try {
            XLog.tag(tag).d(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String tag, int msg) {
        try {
            XLog.tag(tag).d(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String tag, String msg) {
        try {
            XLog.tag(tag).i(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(String tag, String msg) {
        try {
            XLog.tag(tag).w(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String tag, String msg) {
        try {
            XLog.tag(tag).e(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String tag, String message, Throwable t) {
        // With printing on, the full stack trace also goes to standard error, since the XLog line
        // below keeps only the throwable's message.
        if (isPrint) {
            t.printStackTrace();
        }
        try {
            // E.g. message "load failed" with an IOException whose message is "timeout" logs "load
            // failed\ntimeout"; e(Throwable) passes an empty message, so its line starts with the
            // newline.
            XLog.tag(tag).e(message + "\n" + t.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void json(String tag, String json) {
        try {
            XLog.tag(tag).json(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
