package com.lorbedor.presentation.ui.camera2;

import com.lorbedor.presentation.ui.camera2.presenter.ICamera2PicListPreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a Camera2PicListPreviewActivity from the given provider.
 */
public final class Camera2PicListPreviewActivity_MembersInjector implements MembersInjector<Camera2PicListPreviewActivity> {

    private final Provider<ICamera2PicListPreviewPresenter> mPresenterProvider;

    public Camera2PicListPreviewActivity_MembersInjector(Provider<ICamera2PicListPreviewPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<Camera2PicListPreviewActivity> create(Provider<ICamera2PicListPreviewPresenter> mPresenterProvider) {
        return new Camera2PicListPreviewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(Camera2PicListPreviewActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(Camera2PicListPreviewActivity instance, ICamera2PicListPreviewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
