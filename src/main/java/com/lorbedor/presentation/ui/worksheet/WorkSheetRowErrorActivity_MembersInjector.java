/*
 * Fills the error screen's presenter field. The constructor or create keeps a provider, and each
 * injectMembers call takes one presenter from it and passes it to injectMPresenter for direct
 * assignment.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRowErrorActivity_MembersInjector implements MembersInjector<WorkSheetRowErrorActivity> {
  /**
   * Queried once for every injectMembers call; the result isn't kept here.
   */
  private final Provider<IWorksheetErrorPresenter> mPresenterProvider;

  public WorkSheetRowErrorActivity_MembersInjector(Provider<IWorksheetErrorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRowErrorActivity> create(Provider<IWorksheetErrorPresenter> mPresenterProvider) {
    return new WorkSheetRowErrorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRowErrorActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter can be set without building this injector.
   */
  public static void injectMPresenter(WorkSheetRowErrorActivity instance, IWorksheetErrorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
