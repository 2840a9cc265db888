/*
 * Hands the admins screen its presenter. create wraps a Dagger Provider, and injectMembers takes
 * one presenter from it on each call and passes it to injectMPresenter. injectMPresenter writes
 * the screen's package-visible field directly.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetAdminsActivity_MembersInjector implements MembersInjector<WorkSheetAdminsActivity> {
  private final Provider<IWorkSheetAdminsPresenter> mPresenterProvider;

  public WorkSheetAdminsActivity_MembersInjector(Provider<IWorkSheetAdminsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetAdminsActivity> create(Provider<IWorkSheetAdminsPresenter> mPresenterProvider) {
    return new WorkSheetAdminsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetAdminsActivity instance) {
    // The provider is asked on every call, so whether two screens get the same presenter depends
    // on how the provider is scoped, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetAdminsActivity instance, IWorkSheetAdminsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
