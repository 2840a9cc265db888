/*
 * Supplies DownloadDialogUtilImpl through Dagger's Factory interface: each get() takes one
 * interactor and one toastor from their providers and calls the constructor, so any
 * single-instance reuse must come from outside this class.
 */
package com.lorbedor.presentation.util.downloadupload;

import com.lorbedor.domain.interactor.downloadupload.IDownloadInteractor;
import com.lorbedor.presentation.util.toast.IToastor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadDialogUtilImpl_Factory implements Factory<DownloadDialogUtilImpl> {
    private final Provider<IDownloadInteractor> downloadUploadInteractorProvider;

    private final Provider<IToastor> toastorProvider;

    public DownloadDialogUtilImpl_Factory(Provider<IDownloadInteractor> downloadUploadInteractorProvider, Provider<IToastor> toastorProvider) {
        // These checks run only when Java assertions are enabled.
        assert downloadUploadInteractorProvider != null;
        this.downloadUploadInteractorProvider = downloadUploadInteractorProvider;
        assert toastorProvider != null;
        this.toastorProvider = toastorProvider;
    }

    @Override
    public DownloadDialogUtilImpl get() {
        return new DownloadDialogUtilImpl(downloadUploadInteractorProvider.get(), toastorProvider.get());
    }

    /**
     * Static shortcut equivalent to calling the constructor.
     */
    public static Factory<DownloadDialogUtilImpl> create(Provider<IDownloadInteractor> downloadUploadInteractorProvider, Provider<IToastor> toastorProvider) {
        return new DownloadDialogUtilImpl_Factory(downloadUploadInteractorProvider, toastorProvider);
    }
}
