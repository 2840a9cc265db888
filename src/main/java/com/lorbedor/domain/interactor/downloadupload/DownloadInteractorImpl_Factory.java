/*
 * Dagger factory whose get() builds a new DownloadInteractorImpl on every call. It passes in the
 * IDownloadRepository obtained from the stored provider at that moment. The null assert runs only
 * when assertions are enabled. create is a static shortcut for the constructor.
 */
package com.lorbedor.domain.interactor.downloadupload;

import com.lorbedor.data.repository.downloadupload.IDownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadInteractorImpl_Factory implements Factory<DownloadInteractorImpl> {
    private final Provider<IDownloadRepository> downloadUploadRepositoryProvider;

    public DownloadInteractorImpl_Factory(Provider<IDownloadRepository> downloadUploadRepositoryProvider) {
        assert downloadUploadRepositoryProvider != null;
        this.downloadUploadRepositoryProvider = downloadUploadRepositoryProvider;
    }

    @Override
    public DownloadInteractorImpl get() {
        return new DownloadInteractorImpl(downloadUploadRepositoryProvider.get());
    }

    public static Factory<DownloadInteractorImpl> create(Provider<IDownloadRepository> downloadUploadRepositoryProvider) {
        return new DownloadInteractorImpl_Factory(downloadUploadRepositoryProvider);
    }

}
