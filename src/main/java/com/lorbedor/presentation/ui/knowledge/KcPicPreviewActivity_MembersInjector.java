/*
 * Fills KcPicPreviewActivity's presenter field for Dagger's MembersInjector contract.
 * injectMembers takes one presenter from the provider per call and hands it to the static
 * injectMPresenter, which can also be called directly with a ready instance.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IKcPicPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of KcPicPreviewActivity from the given providers.
 */
public final class KcPicPreviewActivity_MembersInjector implements MembersInjector<KcPicPreviewActivity> {
    private final Provider<IKcPicPreviewPresenter> mPresenterProvider;

    public KcPicPreviewActivity_MembersInjector(Provider<IKcPicPreviewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<KcPicPreviewActivity> create(Provider<IKcPicPreviewPresenter> mPresenterProvider) {
        return new KcPicPreviewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(KcPicPreviewActivity instance) {
        // The provider is asked again on each injection, so sharing between instances depends on
        // its scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(KcPicPreviewActivity instance, IKcPicPreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
