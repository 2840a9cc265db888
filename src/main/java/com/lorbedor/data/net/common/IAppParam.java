package com.lorbedor.data.net.common;

/**
 * The client credentials the app sends with its OAuth calls (app_key / app_secret).
 */
public interface IAppParam {

    String getAppKey();

    String getAppSecret();
}
