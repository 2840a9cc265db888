/*
 * Hands WorkSheetBtnListActivity its presenter: create wraps the presenter provider, injectMembers
 * asks it for an instance and injectMPresenter writes that into the field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetBtnListActivity_MembersInjector implements MembersInjector<WorkSheetBtnListActivity> {
  private final Provider<IWorkSheetBtnListPresenter> mPresenterProvider;

  public WorkSheetBtnListActivity_MembersInjector(Provider<IWorkSheetBtnListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetBtnListActivity> create(Provider<IWorkSheetBtnListPresenter> mPresenterProvider) {
    return new WorkSheetBtnListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetBtnListActivity instance) {
    // get() runs on every injection, so whether screens share one presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter can be set without a provider.
   */
  public static void injectMPresenter(WorkSheetBtnListActivity instance, IWorkSheetBtnListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
