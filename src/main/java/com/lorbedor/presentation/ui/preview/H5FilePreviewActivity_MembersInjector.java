/*
 * Gives an H5FilePreviewActivity its presenter: the stored Provider is asked for an
 * IH5FilePreviewPresenter each time injectMembers runs, and the result goes into the activity's
 * mPresenter field.
 */
package com.lorbedor.presentation.ui.preview;

import com.lorbedor.presentation.ui.preview.presenter.IH5FilePreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a H5FilePreviewActivity from the given provider.
 */
public final class H5FilePreviewActivity_MembersInjector implements MembersInjector<H5FilePreviewActivity> {

    private final Provider<IH5FilePreviewPresenter> mPresenterProvider;

    public H5FilePreviewActivity_MembersInjector(Provider<IH5FilePreviewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<H5FilePreviewActivity> create(Provider<IH5FilePreviewPresenter> mPresenterProvider) {
        return new H5FilePreviewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(H5FilePreviewActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static so that a presenter already in hand can be set without a Provider; it assigns the
     * value as given, null included.
     */
    public static void injectMPresenter(H5FilePreviewActivity instance, IH5FilePreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
