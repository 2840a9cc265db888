/*
 * Each injectMembers call gets a fresh presenter from the provider and assigns it to the
 * fragment's mPresenter field. The static injectMPresenter does the same assignment for a
 * presenter the caller already holds.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRowLogFragment_MembersInjector implements MembersInjector<WorkSheetRowLogFragment> {
  private final Provider<IWorkSheetLogPresenter> mPresenterProvider;

  public WorkSheetRowLogFragment_MembersInjector(Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRowLogFragment> create(Provider<IWorkSheetLogPresenter> mPresenterProvider) {
    return new WorkSheetRowLogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRowLogFragment instance) {
    // get is called on every injection, so whether two fragments share one presenter depends on
    // how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetRowLogFragment instance, IWorkSheetLogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
