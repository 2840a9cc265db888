/*
 * Fills the mPresenter field of WorkSheetStageViewRecordListFragment from a Provider.
 * injectMembers asks the Provider for an instance on every call and hands it to injectMPresenter.
 * Whether each fragment gets a new presenter or a shared one depends on how the Provider is bound.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetStageViewRecordListFragment_MembersInjector implements MembersInjector<WorkSheetStageViewRecordListFragment> {
  private final Provider<IWorkSheetStageViewRecordListPresenter> mPresenterProvider;

  public WorkSheetStageViewRecordListFragment_MembersInjector(Provider<IWorkSheetStageViewRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetStageViewRecordListFragment> create(Provider<IWorkSheetStageViewRecordListPresenter> mPresenterProvider) {
    return new WorkSheetStageViewRecordListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetStageViewRecordListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a component can set the field without an injector instance; it needs mPresenter to
   * be non-private.
   */
  public static void injectMPresenter(WorkSheetStageViewRecordListFragment instance, IWorkSheetStageViewRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
