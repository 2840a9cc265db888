/*
 * Sets the group-list fragment's presenter: create wraps a provider, and each injectMembers call
 * takes one presenter from it and assigns it to mPresenter, overwriting the previous value.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetViewGroupListFragment_MembersInjector implements MembersInjector<WorkSheetViewGroupListFragment> {
  private final Provider<IWorkSheetViewGroupListPresenter> mPresenterProvider;

  public WorkSheetViewGroupListFragment_MembersInjector(Provider<IWorkSheetViewGroupListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetViewGroupListFragment> create(Provider<IWorkSheetViewGroupListPresenter> mPresenterProvider) {
    return new WorkSheetViewGroupListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetViewGroupListFragment instance) {
    // The provider is asked at injection time, not when the injector is built, so each fragment
    // gets whatever the provider returns at the moment it is injected.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetViewGroupListFragment instance, IWorkSheetViewGroupListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
