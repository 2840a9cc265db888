/*
 * Fills the activity's presenter field: each injectMembers call takes one presenter from the
 * provider and assigns it through the static injectMPresenter. That static method can also be
 * called on its own with a presenter already in hand, without a provider.
 */
package com.lorbedor.presentation.ui;

import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetViewDataSetActivity_MembersInjector implements MembersInjector<WorkSheetViewDataSetActivity> {
  private final Provider<IAddWorkSheetViewPresenter> mPresenterProvider;

  public WorkSheetViewDataSetActivity_MembersInjector(Provider<IAddWorkSheetViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetViewDataSetActivity> create(Provider<IAddWorkSheetViewPresenter> mPresenterProvider) {
    return new WorkSheetViewDataSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetViewDataSetActivity instance) {
    // provider.get() runs on every injection; whether it gives a new presenter or a shared one is
    // decided by the provider's binding, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetViewDataSetActivity instance, IAddWorkSheetViewPresenter mPresenter) {
    // Plain field assignment with no null check, so a null presenter is stored as is.
    instance.mPresenter = mPresenter;
  }
}
