/*
 * Dagger members injector for SystemSettingActivity: injectMembers takes a presenter from the
 * provider and stores it through injectMPresenter. That method writes the mPresenter field
 * directly and can also be called on its own with a presenter made elsewhere.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of SystemSettingActivity from the provider.
 */
public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
  private final Provider<ISystemSettingPresenter> mPresenterProvider;

  public SystemSettingActivity_MembersInjector(Provider<ISystemSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(Provider<ISystemSettingPresenter> mPresenterProvider) {
    return new SystemSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    // The provider is called once per injection, so whether presenters are shared is up to the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SystemSettingActivity instance, ISystemSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
