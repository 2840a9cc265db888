/*
 * Gives the members screen its presenter. The static create wraps a Dagger Provider, and
 * injectMembers pulls one presenter from it per call and assigns it through injectMPresenter. The
 * screen's field is package-visible, so it is written directly, with no setter.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetMembersActivity_MembersInjector implements MembersInjector<WorkSheetMembersActivity> {
  /**
   * Held for the injector's lifetime and asked again on each injection.
   */
  private final Provider<IWorkSheetMembersPresenter> mPresenterProvider;

  public WorkSheetMembersActivity_MembersInjector(Provider<IWorkSheetMembersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetMembersActivity> create(Provider<IWorkSheetMembersPresenter> mPresenterProvider) {
    return new WorkSheetMembersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetMembersActivity instance) {
    // Provider.get may or may not return a shared instance, depending on how the binding is
    // scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetMembersActivity instance, IWorkSheetMembersPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
