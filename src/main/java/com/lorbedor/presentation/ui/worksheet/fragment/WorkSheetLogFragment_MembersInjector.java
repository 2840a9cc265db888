/*
 * Gives a WorkSheetLogFragment its presenter. create wraps a Provider, and each injectMembers call
 * takes one presenter from it and writes it to the fragment's mPresenter field through
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetLogFragment_MembersInjector implements MembersInjector<WorkSheetLogFragment> {
  private final Provider<IWorkSheetLogPresenter> mPresenterProvider;

  public WorkSheetLogFragment_MembersInjector(Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetLogFragment> create(Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    return new WorkSheetLogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetLogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * This method is public and static, so a presenter can be assigned without any Provider.
   * mPresenter must be visible from this package for the assignment to compile.
   */
  public static void injectMPresenter(WorkSheetLogFragment instance, IWorkSheetLogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
