package com.lorbedor.app.common;

/**
 * Short helpers of the gen-2 network management pages.
 */
public class C {

    /**
     * The full address of a gen-2 API path (see ApiUrls.getUrl).
     */
    public static String getApiUrl(String path) {
        return ApiUrls.getUrl(path);
    }
}
