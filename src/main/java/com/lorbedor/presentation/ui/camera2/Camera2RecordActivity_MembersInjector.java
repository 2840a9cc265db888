/*
 * Gives the camera record screen its presenter. injectMembers asks the stored provider for a
 * presenter on each call and writes it straight into the activity's mPresenter field through the
 * static helper.
 */
package com.lorbedor.presentation.ui.camera2;

import com.lorbedor.presentation.ui.camera2.presenter.ICamera2RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a Camera2RecordActivity from the given provider.
 */
public final class Camera2RecordActivity_MembersInjector implements MembersInjector<Camera2RecordActivity> {

    /**
     * Asked once per injectMembers call; the presenter it returns is not kept here.
     */
    private final Provider<ICamera2RecordPresenter> mPresenterProvider;

    public Camera2RecordActivity_MembersInjector(Provider<ICamera2RecordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<Camera2RecordActivity> create(Provider<ICamera2RecordPresenter> mPresenterProvider) {
        return new Camera2RecordActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(Camera2RecordActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static, so a presenter obtained elsewhere can be set without an injector instance; there is
     * no null check on either argument.
     */
    public static void injectMPresenter(Camera2RecordActivity instance, ICamera2RecordPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
