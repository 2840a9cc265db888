/*
 * Assigns a presenter taken from its provider to the report list fragment's package-private field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetReportListFragment_MembersInjector implements MembersInjector<WorkSheetReportListFragment> {
  private final Provider<IWorkSheetReportListPresenter> mPresenterProvider;

  public WorkSheetReportListFragment_MembersInjector(Provider<IWorkSheetReportListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetReportListFragment> create(Provider<IWorkSheetReportListPresenter> mPresenterProvider) {
    return new WorkSheetReportListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetReportListFragment instance) {
    // Asks the provider again on each injection, so whether fragments share a presenter depends on
    // what the provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it works only because the field
   * is not private.
   */
  public static void injectMPresenter(WorkSheetReportListFragment instance, IWorkSheetReportListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
