package com.lorbedor.data.model.net.login;

/**
 * Address of a third-party (OAuth2) login page.
 */
public class Oauth2Url {

    public String url;
}
