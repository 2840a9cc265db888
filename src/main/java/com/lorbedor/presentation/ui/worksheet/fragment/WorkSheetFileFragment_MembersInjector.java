/*
 * Dagger members injector for the file screen. create wraps a presenter provider; injectMembers
 * takes one presenter from it on every call and assigns it to the fragment's mPresenter through
 * the static injectMPresenter, so the field must stay non-private.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetFileFragment_MembersInjector implements MembersInjector<WorkSheetFileFragment> {
  private final Provider<IWorkSheetFilePresenter> mPresenterProvider;

  public WorkSheetFileFragment_MembersInjector(Provider<IWorkSheetFilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetFileFragment> create(Provider<IWorkSheetFilePresenter> mPresenterProvider) {
    return new WorkSheetFileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetFileFragment instance) {
    // The provider is queried on each injection, and its scope decides whether the presenter is
    // shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetFileFragment instance, IWorkSheetFilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
