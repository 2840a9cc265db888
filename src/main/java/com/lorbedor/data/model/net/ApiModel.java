package com.lorbedor.data.model.net;

/**
 * A raw API reply whose data may be of any type.
 */
public class ApiModel {

    public Object data;
    public boolean success;
    public int error_code;
    public String error_msg;
}
