/*
 * Dagger members injector for WorkSheetRowLogActivity. It keeps a Provider of the log presenter,
 * and injectMembers gets one instance from it and assigns that instance directly to the activity's
 * mPresenter field. The scope of the Provider decides whether instances are shared between
 * activities.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRowLogActivity_MembersInjector implements MembersInjector<WorkSheetRowLogActivity> {
  /**
   * Only the Provider is held, so no presenter exists until injectMembers is called.
   */
  private final Provider<IWorkSheetLogPresenter> mPresenterProvider;

  public WorkSheetRowLogActivity_MembersInjector(Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRowLogActivity> create(Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    return new WorkSheetRowLogActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRowLogActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetRowLogActivity instance, IWorkSheetLogPresenter mPresenter) {
    // Direct field assignment, which needs mPresenter to be reachable from this package.
    instance.mPresenter = mPresenter;
  }
}
