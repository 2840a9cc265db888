/*
 * Gives the screen its presenter: each injectMembers() call takes one from the Provider and stores
 * it in the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSunRowFullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetSunRowFullActivity_MembersInjector implements MembersInjector<WorkSheetSunRowFullActivity> {
  private final Provider<IWorkSheetSunRowFullPresenter> mPresenterProvider;

  public WorkSheetSunRowFullActivity_MembersInjector(Provider<IWorkSheetSunRowFullPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetSunRowFullActivity> create(Provider<IWorkSheetSunRowFullPresenter> mPresenterProvider) {
    return new WorkSheetSunRowFullActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetSunRowFullActivity instance) {
    // Calls the Provider once per injection; whether repeated calls return the same presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned without an injector. It relies on
   * mPresenter not being private and on both classes sharing a package.
   */
  public static void injectMPresenter(WorkSheetSunRowFullActivity instance, IWorkSheetSunRowFullPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
