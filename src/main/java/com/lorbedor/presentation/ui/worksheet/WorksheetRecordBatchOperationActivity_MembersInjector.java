/*
 * Gives the batch-operation screen its presenter: injectMembers takes one presenter from the
 * provider and stores it on the activity through injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorksheetRecordBatchOperationActivity_MembersInjector implements MembersInjector<WorksheetRecordBatchOperationActivity> {
  private final Provider<IWorksheetBatchPresenter> mPresenterProvider;

  public WorksheetRecordBatchOperationActivity_MembersInjector(Provider<IWorksheetBatchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorksheetRecordBatchOperationActivity> create(Provider<IWorksheetBatchPresenter> mPresenterProvider) {
    return new WorksheetRecordBatchOperationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorksheetRecordBatchOperationActivity instance) {
    // The provider is asked once for each call, so injecting the same activity twice fetches a
    // presenter again.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorksheetRecordBatchOperationActivity instance, IWorksheetBatchPresenter mPresenter) {
    // A plain field write from the same package, which replaces any presenter already set.
    instance.mPresenter = mPresenter;
  }
}
