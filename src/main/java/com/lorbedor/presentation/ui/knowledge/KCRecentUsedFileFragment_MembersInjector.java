/*
 * Fills KCRecentUsedFileFragment's presenter field for Dagger's MembersInjector contract.
 * injectMembers takes one presenter from the provider on each call and hands it to the static
 * injectMPresenter, which can also be called directly with an instance that is already built.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of KCRecentUsedFileFragment from the given providers.
 */
public final class KCRecentUsedFileFragment_MembersInjector implements MembersInjector<KCRecentUsedFileFragment> {
    private final Provider<IKCRecentUsedFilePresenter> mPresenterProvider;

    public KCRecentUsedFileFragment_MembersInjector(Provider<IKCRecentUsedFilePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<KCRecentUsedFileFragment> create(Provider<IKCRecentUsedFilePresenter> mPresenterProvider) {
        return new KCRecentUsedFileFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(KCRecentUsedFileFragment instance) {
        // get runs on every injection, so whether fragments share a presenter depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(KCRecentUsedFileFragment instance, IKCRecentUsedFilePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
