/*
 * Fills DownloadedFragment's presenter field with an UploadedPresenter taken from a provider,
 * through injectMembers or the static setter.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of DownloadedFragment from the given providers.
 */
public final class DownloadedFragment_MembersInjector implements MembersInjector<DownloadedFragment> {
    private final Provider<UploadedPresenter> presenterProvider;

    public DownloadedFragment_MembersInjector(Provider<UploadedPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DownloadedFragment> create(Provider<UploadedPresenter> presenterProvider) {
        return new DownloadedFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DownloadedFragment instance) {
        // Each call asks the provider again, so reinjecting a fragment can replace its presenter
        // with another instance.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DownloadedFragment instance, UploadedPresenter presenter) {
        instance.presenter = presenter;
    }
}
