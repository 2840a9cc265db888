/*
 * Dagger members injector for SelectFileV4Fragment. create wraps a provider of
 * IKCRecentUsedFilePresenter, and injectMembers asks that provider for a presenter on each call
 * and writes it into the fragment's mPresenter field through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectFileV4Fragment from the given provider.
 */
public final class SelectFileV4Fragment_MembersInjector implements MembersInjector<SelectFileV4Fragment> {

    private final Provider<IKCRecentUsedFilePresenter> mPresenterProvider;

    public SelectFileV4Fragment_MembersInjector(Provider<IKCRecentUsedFilePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SelectFileV4Fragment> create(Provider<IKCRecentUsedFilePresenter> mPresenterProvider) {
        return new SelectFileV4Fragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SelectFileV4Fragment instance) {
        // The provider is asked again on every injection, so each fragment gets whatever the
        // provider yields at that moment.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * This is a direct field write, so mPresenter must stay non-private and visible from this
     * package.
     */
    public static void injectMPresenter(SelectFileV4Fragment instance, IKCRecentUsedFilePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
