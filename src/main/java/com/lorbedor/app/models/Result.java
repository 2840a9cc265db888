package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * Why a request failed: the server's error code (0 when it never answered) and the message.
 */
public class Result implements Serializable {
    private int code;
    private String msg;

    public Result(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
