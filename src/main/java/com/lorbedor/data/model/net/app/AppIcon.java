package com.lorbedor.data.model.net.app;

/**
 * An icon an app can use.
 */
public class AppIcon {

    public String iconUrl;
    public String fileName;
}
