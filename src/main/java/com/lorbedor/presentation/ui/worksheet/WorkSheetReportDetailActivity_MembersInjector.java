/*
 * Dagger members injector for WorkSheetReportDetailActivity. It holds a Provider of the detail
 * presenter; on injectMembers it asks that Provider for an instance and assigns it straight to the
 * activity's mPresenter field. Whether two activities share a presenter depends on how the
 * Provider is scoped.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetReportDetailActivity_MembersInjector implements MembersInjector<WorkSheetReportDetailActivity> {
  /**
   * The Provider, not a presenter, is kept, so no presenter is obtained until injectMembers runs.
   */
  private final Provider<IWorkSheetReportDetailPresenter> mPresenterProvider;

  public WorkSheetReportDetailActivity_MembersInjector(Provider<IWorkSheetReportDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetReportDetailActivity> create(Provider<IWorkSheetReportDetailPresenter> mPresenterProvider) {
    return new WorkSheetReportDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetReportDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetReportDetailActivity instance, IWorkSheetReportDetailPresenter mPresenter) {
    // Plain field assignment, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
