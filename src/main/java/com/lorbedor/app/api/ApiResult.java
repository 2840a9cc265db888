package com.lorbedor.app.api;

/**
 * The answer of a task-centre request that only says whether it went through: the server's
 * error code (1: done) and its message.
 */
public class ApiResult {

    public int mCode;
    public String mMsg;

    public ApiResult(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }
}
