package com.lorbedor.data.net.common;

/**
 * Where the Retrofit services send their requests.
 */
public interface IAppUrl {

    /**
     * The current API base URL; read on every request, so a changed server takes effect at once.
     */
    String getHttpHostAddress();
}
