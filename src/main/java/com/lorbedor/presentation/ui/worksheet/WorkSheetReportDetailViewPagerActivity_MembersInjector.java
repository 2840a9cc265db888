/*
 * Dagger members injector for the chart pager screen. On each injectMembers call it takes one
 * pager presenter from its provider and assigns it directly to the activity's mPresenter field.
 * That field must therefore not be private.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetReportDetailViewPagerActivity_MembersInjector implements MembersInjector<WorkSheetReportDetailViewPagerActivity> {
  /**
   * Queried once per injectMembers call. The component's binding decides whether the presenter is
   * new or shared.
   */
  private final Provider<IWorkSheetReportDetailViewPagerPresenter> mPresenterProvider;

  public WorkSheetReportDetailViewPagerActivity_MembersInjector(Provider<IWorkSheetReportDetailViewPagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetReportDetailViewPagerActivity> create(Provider<IWorkSheetReportDetailViewPagerPresenter> mPresenterProvider) {
    return new WorkSheetReportDetailViewPagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetReportDetailViewPagerActivity instance) {
    // Until this runs, the activity's mPresenter is null, so injection must happen before initData
    // uses the presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the component can assign a presenter it already holds without going through the
   * provider.
   */
  public static void injectMPresenter(WorkSheetReportDetailViewPagerActivity instance, IWorkSheetReportDetailViewPagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
