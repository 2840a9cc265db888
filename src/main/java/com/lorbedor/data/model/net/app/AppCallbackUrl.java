package com.lorbedor.data.model.net.app;

/**
 * Address to open a web app at.
 */
public class AppCallbackUrl {

    public String url;
}
