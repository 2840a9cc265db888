package com.lorbedor.data.model.local.app;

/**
 * The error part of a reply to a web page's request.
 */
public class MDH5ResponseError {

    public int code;
    public String message;
}
