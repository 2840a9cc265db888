/*
 * Gives WorkSheetRecordHistroyListFragment its IWorksheetRecordListPresenter. The provider is
 * stored at construction, and each injectMembers call gets one presenter and writes it straight
 * into the fragment's field through injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRecordHistroyListFragment_MembersInjector implements MembersInjector<WorkSheetRecordHistroyListFragment> {
  private final Provider<IWorksheetRecordListPresenter> mPresenterProvider;

  public WorkSheetRecordHistroyListFragment_MembersInjector(Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRecordHistroyListFragment> create(Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    return new WorkSheetRecordHistroyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRecordHistroyListFragment instance) {
    // The fragment returns this presenter from bindPresenter and calls searchRows on it, so
    // injection must come before any load.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetRecordHistroyListFragment instance, IWorksheetRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
