package com.lorbedor.data.model.net.app;

/**
 * A token for opening an installed app from the app center.
 */
public class AppAuthEntity {

    public String accessToken;
}
