/*
 * Gives a FilePreviewActivity its presenter by asking a Provider and assigning the result to the
 * activity's mPresenter field; create and the constructor only store the provider, and no
 * presenter is fetched until injectMembers runs.
 */
package com.lorbedor.presentation.ui.preview;

import com.lorbedor.presentation.ui.preview.presenter.IFilePreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a FilePreviewActivity from the given provider.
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
        // The provider is asked on each call, so injecting twice gives whatever the provider
        // returns the second time.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(FilePreviewActivity instance, IFilePreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
