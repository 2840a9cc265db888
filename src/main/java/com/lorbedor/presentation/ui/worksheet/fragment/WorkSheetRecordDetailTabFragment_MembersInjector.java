/*
 * Puts a presenter into a WorkSheetRecordDetailTabFragment's mPresenter field. create wraps a
 * presenter provider, and each injectMembers call takes one presenter from it and hands it to the
 * static injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRecordDetailTabFragment_MembersInjector implements MembersInjector<WorkSheetRecordDetailTabFragment> {
  private final Provider<IWorkSheetRecordTabPresenter> mPresenterProvider;

  public WorkSheetRecordDetailTabFragment_MembersInjector(Provider<IWorkSheetRecordTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRecordDetailTabFragment> create(Provider<IWorkSheetRecordTabPresenter> mPresenterProvider) {
    return new WorkSheetRecordDetailTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRecordDetailTabFragment instance) {
    // get is called again on every injection, so whether the fragment receives a shared or a fresh
    // presenter is up to the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Being static, it needs no injector instance, and the plain field write requires that
   * mPresenter is not private.
   */
  public static void injectMPresenter(WorkSheetRecordDetailTabFragment instance, IWorkSheetRecordTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
