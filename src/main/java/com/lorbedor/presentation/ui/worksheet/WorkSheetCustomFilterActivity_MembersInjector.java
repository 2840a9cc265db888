/*
 * Hands a presenter to the custom filter screen: create or the constructor keeps a presenter
 * provider, and each injectMembers call asks that provider for a presenter and stores it in the
 * screen's mPresenter field through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetCustomFilterActivity_MembersInjector implements MembersInjector<WorkSheetCustomFilterActivity> {
  private final Provider<IWorkSheetCustomFilterPresenter> mPresenterProvider;

  public WorkSheetCustomFilterActivity_MembersInjector(Provider<IWorkSheetCustomFilterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCustomFilterActivity> create(Provider<IWorkSheetCustomFilterPresenter> mPresenterProvider) {
    return new WorkSheetCustomFilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCustomFilterActivity instance) {
    // The presenter is fetched at injection time, not at construction, so the provider is asked
    // once per screen injected.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetCustomFilterActivity instance, IWorkSheetCustomFilterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
