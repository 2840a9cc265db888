package com.lorbedor.app.http;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The one HTTP client of the downloads; requests carry their address as tag so they can be
 * cancelled by it.
 */
public class OkHttpClientManager {

    private static OkHttpClientManager sInstance;
    private final OkHttpClient mClient;

    private OkHttpClientManager() {
        mClient = new OkHttpClient();
        mClient.setConnectTimeout(30, TimeUnit.SECONDS);
        mClient.setReadTimeout(60, TimeUnit.SECONDS);
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpClientManager();
        }
        return sInstance;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public void cancelTag(Object tag) {
        mClient.cancel(tag);
    }
}
