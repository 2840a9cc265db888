package com.lorbedor.data.common.log;

/**
 * Logging backend behind the {@link Logger} facade: one method per level, each taking a tag and a
 * message.
 */
interface ILog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
