/*
 * Fills KcFilePreViewActivity's presenter field for Dagger's MembersInjector contract.
 * injectMembers takes one presenter from the provider per call and hands it to the static
 * injectMPresenter, which can also be called directly with a ready instance.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IKcFilePreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of KcFilePreViewActivity from the given providers.
 */
public final class KcFilePreViewActivity_MembersInjector implements MembersInjector<KcFilePreViewActivity> {
    private final Provider<IKcFilePreviewPresenter> mPresenterProvider;

    public KcFilePreViewActivity_MembersInjector(Provider<IKcFilePreviewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<KcFilePreViewActivity> create(Provider<IKcFilePreviewPresenter> mPresenterProvider) {
        return new KcFilePreViewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(KcFilePreViewActivity instance) {
        // The provider is asked again on each injection, so sharing between instances depends on
        // its scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(KcFilePreViewActivity instance, IKcFilePreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
