package com.lorbedor.data.net.common;

/**
 * The app's own client credentials. The values are placeholders in the form the tree uses for its
 * other keys; a server for this app registers the same pair.
 */
public class SecretAppParam implements IAppParam {

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    @Override
    public String getAppKey() {
        return APP_KEY;
    }

    @Override
    public String getAppSecret() {
        return APP_SECRET;
    }
}
