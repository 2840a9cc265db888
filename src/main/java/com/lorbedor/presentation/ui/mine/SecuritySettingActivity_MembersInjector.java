/*
 * Dagger members injector for SecuritySettingActivity: it holds a presenter provider and, on each
 * injectMembers call, takes one presenter from it and writes it into the activity's mPresenter
 * field. The static injectMPresenter does the field write on its own.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ISecuritySettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of SecuritySettingActivity from the provider.
 */
public final class SecuritySettingActivity_MembersInjector implements MembersInjector<SecuritySettingActivity> {
  /**
   * The provider's scope decides whether each get returns a new presenter or a shared one.
   */
  private final Provider<ISecuritySettingPresenter> mPresenterProvider;

  public SecuritySettingActivity_MembersInjector(Provider<ISecuritySettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecuritySettingActivity> create(Provider<ISecuritySettingPresenter> mPresenterProvider) {
    return new SecuritySettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SecuritySettingActivity instance) {
    // Calls get once per injection, so each activity instance receives the value the provider
    // gives at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the field write can be done without an injector instance; it writes the
   * package-private field directly.
   */
  public static void injectMPresenter(SecuritySettingActivity instance, ISecuritySettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
