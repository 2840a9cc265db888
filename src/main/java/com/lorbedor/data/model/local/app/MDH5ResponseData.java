package com.lorbedor.data.model.local.app;

/**
 * A reply to a web page's request (same session id, type and action as the request).
 */
public class MDH5ResponseData {

    public String sessonId;
    public String type;
    public String action;
    public Object value;
    public MDH5ResponseError error;
}
