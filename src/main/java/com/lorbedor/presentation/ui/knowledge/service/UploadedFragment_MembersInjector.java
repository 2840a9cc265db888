/*
 * Dagger members injector for UploadedFragment. Each injectMembers call takes one presenter from
 * the provider and writes it into the fragment's presenter field. create is the factory entry
 * point, and injectPresenter can be called on its own with a presenter already at hand.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of UploadedFragment from the given providers.
 */
public final class UploadedFragment_MembersInjector implements MembersInjector<UploadedFragment> {
    private final Provider<UploadedPresenter> presenterProvider;

    public UploadedFragment_MembersInjector(Provider<UploadedPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UploadedFragment> create(Provider<UploadedPresenter> presenterProvider) {
        return new UploadedFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UploadedFragment instance) {
        // get() runs once per injection; the provider's scope decides whether fragments share one
        // presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(UploadedFragment instance, UploadedPresenter presenter) {
        instance.presenter = presenter;
    }
}
