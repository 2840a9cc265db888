/*
 * Fills WorksheetShareActivity's presenter field from a Provider. create() wraps the provider, and
 * injectMembers asks it for a presenter on each call and hands it to injectMPresenter. Callers
 * that already hold a presenter can call injectMPresenter directly.
 */
package com.lorbedor.presentation.ui.worksheet.share;

import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorksheetShareActivity_MembersInjector implements MembersInjector<WorksheetShareActivity> {
  private final Provider<IShareSettingPresenter> mPresenterProvider;

  public WorksheetShareActivity_MembersInjector(Provider<IShareSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorksheetShareActivity> create(Provider<IShareSettingPresenter> mPresenterProvider) {
    return new WorksheetShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorksheetShareActivity instance) {
    // get() runs on every injection, so each call to injectMembers asks the provider again.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorksheetShareActivity instance, IShareSettingPresenter mPresenter) {
    // Writes the package-visible field directly, so mPresenter must stay non-private and both
    // classes must stay in this package.
    instance.mPresenter = mPresenter;
  }
}
