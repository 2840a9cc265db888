/*
 * Injects WorkSheetReportDetailFragment's only injected field, taking one presenter from the
 * provider per injectMembers call.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetReportDetailFragment_MembersInjector implements MembersInjector<WorkSheetReportDetailFragment> {
  private final Provider<IWorkSheetReportDetailPresenter> mPresenterProvider;

  public WorkSheetReportDetailFragment_MembersInjector(Provider<IWorkSheetReportDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetReportDetailFragment> create(Provider<IWorkSheetReportDetailPresenter> mPresenterProvider) {
    return new WorkSheetReportDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetReportDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct assignment needs mPresenter to stay visible to this package; the fragment reads it in
   * bindPresenter and initData.
   */
  public static void injectMPresenter(WorkSheetReportDetailFragment instance, IWorkSheetReportDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
