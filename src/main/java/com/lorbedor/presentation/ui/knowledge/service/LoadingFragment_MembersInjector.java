/*
 * Fills LoadingFragment's presenter field with a LoadingPresenter taken from a provider, either
 * through injectMembers or through the static setter.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.lorbedor.presentation.ui.knowledge.presenter.LoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of LoadingFragment from the given providers.
 */
public final class LoadingFragment_MembersInjector implements MembersInjector<LoadingFragment> {
    private final Provider<LoadingPresenter> presenterProvider;

    public LoadingFragment_MembersInjector(Provider<LoadingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoadingFragment> create(Provider<LoadingPresenter> presenterProvider) {
        return new LoadingFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoadingFragment instance) {
        // The provider is asked on every call, so the presenter the fragment receives depends on
        // that provider's scoping.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(LoadingFragment instance, LoadingPresenter presenter) {
        instance.presenter = presenter;
    }
}
