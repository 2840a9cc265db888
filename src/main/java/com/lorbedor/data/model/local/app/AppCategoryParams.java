package com.lorbedor.data.model.local.app;

/**
 * Parameters a web page of the app library gets.
 */
public class AppCategoryParams {

    public String access_token;
    public String getUrl;
}
