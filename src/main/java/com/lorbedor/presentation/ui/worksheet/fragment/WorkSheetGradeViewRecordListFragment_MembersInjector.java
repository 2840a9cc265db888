/*
 * Gives a WorkSheetGradeViewRecordListFragment its presenter. injectMembers takes a presenter from
 * the held Provider and passes it to injectMPresenter, which assigns it to the fragment's
 * mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetGradeViewRecordListFragment_MembersInjector implements MembersInjector<WorkSheetGradeViewRecordListFragment> {
  private final Provider<IWorkSheetGradeViewRecordListPresenter> mPresenterProvider;

  public WorkSheetGradeViewRecordListFragment_MembersInjector(Provider<IWorkSheetGradeViewRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetGradeViewRecordListFragment> create(Provider<IWorkSheetGradeViewRecordListPresenter> mPresenterProvider) {
    return new WorkSheetGradeViewRecordListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetGradeViewRecordListFragment instance) {
    // get() runs on every injectMembers call, and injecting the same fragment again replaces its
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetGradeViewRecordListFragment instance, IWorkSheetGradeViewRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
