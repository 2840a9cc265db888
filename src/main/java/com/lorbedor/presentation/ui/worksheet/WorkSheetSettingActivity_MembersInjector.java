/*
 * Sets WorkSheetSettingActivity's presenter: create wraps a Provider, and each injectMembers call
 * takes a value from it and writes it through injectMPresenter. The direct assignment works
 * because mPresenter is not private. Whether two calls give the same presenter depends on the
 * provider.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetSettingActivity_MembersInjector implements MembersInjector<WorkSheetSettingActivity> {
  private final Provider<IWorkSheetSettingPresenter> mPresenterProvider;

  public WorkSheetSettingActivity_MembersInjector(Provider<IWorkSheetSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetSettingActivity> create(Provider<IWorkSheetSettingPresenter> mPresenterProvider) {
    return new WorkSheetSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetSettingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectMPresenter(WorkSheetSettingActivity instance, IWorkSheetSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
