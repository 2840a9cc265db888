package com.lorbedor.data.model.net.apk;

/**
 * The app just created.
 */
public class CreateApp {

    public String appId;
    public String iconUrl;
}
