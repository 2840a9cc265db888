/*
 * Sets WorkSheetStageViewRecordFullScreenActivity's presenter: create wraps a Provider, and
 * injectMembers takes a value from it and assigns it through the static injectMPresenter. The
 * assignment works because the mPresenter field is not private.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetStageViewRecordFullScreenActivity_MembersInjector implements MembersInjector<WorkSheetStageViewRecordFullScreenActivity> {
  private final Provider<IWorkSheetStageViewRecordFullScreenPresenter> mPresenterProvider;

  public WorkSheetStageViewRecordFullScreenActivity_MembersInjector(Provider<IWorkSheetStageViewRecordFullScreenPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetStageViewRecordFullScreenActivity> create(Provider<IWorkSheetStageViewRecordFullScreenPresenter> mPresenterProvider) {
    return new WorkSheetStageViewRecordFullScreenActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetStageViewRecordFullScreenActivity instance) {
    // A value is fetched from the provider on every call, so injecting twice replaces the first
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetStageViewRecordFullScreenActivity instance, IWorkSheetStageViewRecordFullScreenPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
