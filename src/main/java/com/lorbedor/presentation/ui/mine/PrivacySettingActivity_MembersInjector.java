/*
 * Puts an IPrivacySettingPresenter into PrivacySettingActivity's mPresenter field. The provider is
 * kept from the constructor or create. injectMembers fetches one presenter from it per call and
 * delegates to the static injectMPresenter, which can also be called directly with a ready
 * presenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IPrivacySettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of PrivacySettingActivity from the provider.
 */
public final class PrivacySettingActivity_MembersInjector implements MembersInjector<PrivacySettingActivity> {
  private final Provider<IPrivacySettingPresenter> mPresenterProvider;

  public PrivacySettingActivity_MembersInjector(Provider<IPrivacySettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrivacySettingActivity> create(Provider<IPrivacySettingPresenter> mPresenterProvider) {
    return new PrivacySettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrivacySettingActivity instance) {
    // The provider's scope decides whether each call yields a new presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Works only because mPresenter is package-visible.
   */
  public static void injectMPresenter(PrivacySettingActivity instance, IPrivacySettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
