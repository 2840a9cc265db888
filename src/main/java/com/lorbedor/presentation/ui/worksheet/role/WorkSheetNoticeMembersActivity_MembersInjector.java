/*
 * Gives the notice-members screen its presenter. create wraps a Dagger Provider, and injectMembers
 * takes one presenter per call and passes it to injectMPresenter. injectMPresenter writes the
 * package-visible field directly.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetNoticeMembersActivity_MembersInjector implements MembersInjector<WorkSheetNoticeMembersActivity> {
  /**
   * Kept for the injector's lifetime; a fresh get is made on each injection.
   */
  private final Provider<IWorkSheetNoticeMemberPresenter> mPresenterProvider;

  public WorkSheetNoticeMembersActivity_MembersInjector(Provider<IWorkSheetNoticeMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetNoticeMembersActivity> create(Provider<IWorkSheetNoticeMemberPresenter> mPresenterProvider) {
    return new WorkSheetNoticeMembersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetNoticeMembersActivity instance) {
    // Provider.get may hand back a shared or a new presenter, depending on the binding's scope;
    // this class makes no choice.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetNoticeMembersActivity instance, IWorkSheetNoticeMemberPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
