/*
 * Supplies the worksheet detail screen with its presenter. The provider given to create or the
 * constructor is kept, and each injectMembers call fetches a presenter from it and assigns it to
 * the screen's mPresenter through injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetDetailActivity_MembersInjector implements MembersInjector<WorkSheetDetailActivity> {
  private final Provider<IWorkSheetDetailPresenter> mPresenterProvider;

  public WorkSheetDetailActivity_MembersInjector(Provider<IWorkSheetDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetDetailActivity> create(Provider<IWorkSheetDetailPresenter> mPresenterProvider) {
    return new WorkSheetDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetDetailActivity instance) {
    // Fetching here rather than in the constructor means one provider call per screen injected.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetDetailActivity instance, IWorkSheetDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
