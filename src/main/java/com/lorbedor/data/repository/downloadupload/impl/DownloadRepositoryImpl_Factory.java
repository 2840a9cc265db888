/*
 * Dagger factory whose get() builds a new DownloadRepositoryImpl on every call. It takes the
 * OkHttpClient from the provider at that moment. create is the static entry point that wraps a
 * provider.
 */
package com.lorbedor.data.repository.downloadupload.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadRepositoryImpl_Factory implements Factory<DownloadRepositoryImpl> {

    private final Provider<OkHttpClient> okHttpClientProvider;

    public DownloadRepositoryImpl_Factory(Provider<OkHttpClient> okHttpClientProvider) {
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public DownloadRepositoryImpl get() {
        return new DownloadRepositoryImpl(okHttpClientProvider.get());
    }

    public static Factory<DownloadRepositoryImpl> create(Provider<OkHttpClient> okHttpClientProvider) {
        return new DownloadRepositoryImpl_Factory(okHttpClientProvider);
    }
}
