/*
 * A holder for a server error's code and message, both kept as strings; the no-argument
 * constructor leaves both null until the setters fill them.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A failed reply of the server: error_code and its message.
 */
public class ErrorModel implements Serializable {

    public ErrorModel() {
    }

    /**
     * Stores both values as given, without checks.
     */
    public ErrorModel(String error_code, String error_msg) {
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    private String error_code;
    private String error_msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
