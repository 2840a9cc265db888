/*
 * Fills the activity's presenter field. The constructor or create stores a provider. Each
 * injectMembers call asks that provider for a presenter and passes it to injectMPresenter, which
 * writes the field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRowBatchOperationValueActivity_MembersInjector implements MembersInjector<WorkSheetRowBatchOperationValueActivity> {
  /**
   * Read once per injectMembers call, so each injection asks the provider again rather than
   * reusing an earlier presenter.
   */
  private final Provider<IWorkSheetRowBatchOperationValuePresenter> mPresenterProvider;

  public WorkSheetRowBatchOperationValueActivity_MembersInjector(Provider<IWorkSheetRowBatchOperationValuePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRowBatchOperationValueActivity> create(Provider<IWorkSheetRowBatchOperationValuePresenter> mPresenterProvider) {
    return new WorkSheetRowBatchOperationValueActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRowBatchOperationValueActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so a caller can set a presenter without a provider.
   */
  public static void injectMPresenter(WorkSheetRowBatchOperationValueActivity instance, IWorkSheetRowBatchOperationValuePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
