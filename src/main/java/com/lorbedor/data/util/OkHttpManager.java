/*
 * Wraps the API's OkHttpClient and exposes only call cancellation.
 */
package com.lorbedor.data.util;

import okhttp3.OkHttpClient;

/**
 * {@link IOkHttpManager} over the API's OkHttpClient.
 */
public class OkHttpManager implements IOkHttpManager {

    private final OkHttpClient mOkHttpClient;

    public OkHttpManager(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    @Override
    public void cancelAllRequests() {
        // The dispatcher tracks both queued and running calls, and cancelAll cancels both kinds.
        mOkHttpClient.dispatcher().cancelAll();
    }
}
