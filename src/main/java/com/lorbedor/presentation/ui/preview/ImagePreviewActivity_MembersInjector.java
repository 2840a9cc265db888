/*
 * Sets ImagePreviewActivity.mPresenter for Dagger. injectMembers takes one value from the provider
 * on each call and passes it to the static injectMPresenter, which writes the field directly. The
 * field therefore has to stay visible to this package.
 */
package com.lorbedor.presentation.ui.preview;

import com.lorbedor.presentation.ui.preview.presenter.IImagePreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a ImagePreviewActivity from the given provider.
 */
public final class ImagePreviewActivity_MembersInjector implements MembersInjector<ImagePreviewActivity> {

    private final Provider<IImagePreviewPresenter> mPresenterProvider;

    public ImagePreviewActivity_MembersInjector(Provider<IImagePreviewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ImagePreviewActivity> create(Provider<IImagePreviewPresenter> mPresenterProvider) {
        return new ImagePreviewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ImagePreviewActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(ImagePreviewActivity instance, IImagePreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
