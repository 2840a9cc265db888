package com.lorbedor.data.model.net.worksheet;

/**
 * Share link of a custom page.
 */
public class CustomPageShareEntity {

    public String url;
    public int sourceType;
    public int status;
}
