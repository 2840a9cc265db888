/*
 * Injects WorkSheetRecordHistoryListActivity with a record list presenter taken from the provider.
 * injectMembers is the entry point the component uses, and injectMPresenter is the static setter
 * that does the assignment.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRecordHistoryListActivity_MembersInjector implements MembersInjector<WorkSheetRecordHistoryListActivity> {
  private final Provider<IWorksheetRecordListPresenter> mPresenterProvider;

  public WorkSheetRecordHistoryListActivity_MembersInjector(Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRecordHistoryListActivity> create(Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    return new WorkSheetRecordHistoryListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRecordHistoryListActivity instance) {
    // The activity binds no presenter, yet each injection still obtains one from the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetRecordHistoryListActivity instance, IWorksheetRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
