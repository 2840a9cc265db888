/*
 * Gives a PrivateDeploySettingActivity its presenter. create and the constructor both just keep
 * the provider. Each injectMembers call asks it for a presenter, which injectMPresenter writes
 * into the activity.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IPrivateDeploySettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a PrivateDeploySettingActivity from the given provider.
 */
public final class PrivateDeploySettingActivity_MembersInjector implements MembersInjector<PrivateDeploySettingActivity> {

    private final Provider<IPrivateDeploySettingPresenter> mPresenterProvider;

    public PrivateDeploySettingActivity_MembersInjector(Provider<IPrivateDeploySettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PrivateDeploySettingActivity> create(Provider<IPrivateDeploySettingPresenter> mPresenterProvider) {
        return new PrivateDeploySettingActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PrivateDeploySettingActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Overwrites any presenter already set on the instance. Nothing here checks for null or for an
     * earlier value.
     */
    public static void injectMPresenter(PrivateDeploySettingActivity instance, IPrivateDeploySettingPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
