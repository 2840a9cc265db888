/*
 * Dagger's member injector for DeveloperConfigActivity. injectMembers pulls a presenter from the
 * provider and stores it in mPresenter through injectMPresenter, which can also be called directly
 * with a ready presenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IDeveloperConfigPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperConfigActivity_MembersInjector implements MembersInjector<DeveloperConfigActivity> {
  private final Provider<IDeveloperConfigPresenter> mPresenterProvider;

  public DeveloperConfigActivity_MembersInjector(
      Provider<IDeveloperConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeveloperConfigActivity> create(
      Provider<IDeveloperConfigPresenter> mPresenterProvider) {
    return new DeveloperConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeveloperConfigActivity instance) {
    // Calls get() on each injection, so whether activities share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DeveloperConfigActivity instance,
      IDeveloperConfigPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
