/*
 * Supplies WorkSheetRecordDetailFragmentActivity with its detail presenter. injectMembers pulls
 * one instance from the provider and passes it to injectMPresenter, which assigns the
 * package-visible field directly.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRecordDetailFragmentActivity_MembersInjector implements MembersInjector<WorkSheetRecordDetailFragmentActivity> {
  /**
   * The provider is held rather than resolved, so each injectMembers call asks for the presenter
   * at that moment.
   */
  private final Provider<IWorkSheetDetailActivityPresenter> mPresenterProvider;

  public WorkSheetRecordDetailFragmentActivity_MembersInjector(Provider<IWorkSheetDetailActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRecordDetailFragmentActivity> create(Provider<IWorkSheetDetailActivityPresenter> mPresenterProvider) {
    return new WorkSheetRecordDetailFragmentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRecordDetailFragmentActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static and public, so it can be called without an injector instance by code that already holds
   * a presenter.
   */
  public static void injectMPresenter(WorkSheetRecordDetailFragmentActivity instance, IWorkSheetDetailActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
