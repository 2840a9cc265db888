/*
 * Fills FilePreviewActivity's presenter field for Dagger's MembersInjector contract. injectMembers
 * takes one presenter from the provider on each call and hands it to the static injectMPresenter,
 * which can also be called directly with a ready instance.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IFilePreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of FilePreviewActivity from the given providers.
 */
public final class FilePreviewActivity_MembersInjector implements MembersInjector<FilePreviewActivity> {
    private final Provider<IFilePreviewPresenter> mPresenterProvider;

    public FilePreviewActivity_MembersInjector(Provider<IFilePreviewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FilePreviewActivity> create(Provider<IFilePreviewPresenter> mPresenterProvider) {
        return new FilePreviewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FilePreviewActivity instance) {
        // The provider is asked again on every injection, so sharing between instances depends on
        // its scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(FilePreviewActivity instance, IFilePreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
