package com.lorbedor.app.common;

import com.lorbedor.data.net.common.NetConstant;

/**
 * Addresses of the gen-2 API: a path such as "/post/v2/all" on the current API server
 * (NetConstant.API, which the API setting and the private-deployment setting change).
 */
public class ApiUrls {

    /**
     * The largest file (video) a post may carry: 100 MB.
     */
    public static final long MAX_FILE_SIZE = 100L * 1024L * 1024L;

    /**
     * The full address of the path on the current API server.
     */
    public static String getUrl(String path) {
        String base = NetConstant.API;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }
}
