/*
 * Hands the scheduling fragment its presenter. create wraps a provider, and injectMembers asks
 * that provider for a presenter on each call and stores it in the fragment's field through
 * injectMPresenter. injectMPresenter can also be called on its own with a presenter already in
 * hand.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetCalendarSchedulingFragment_MembersInjector implements MembersInjector<WorkSheetCalendarSchedulingFragment> {
  /**
   * Asked once per injectMembers call; whether each call gets a new or a shared presenter depends
   * on how the provider is bound.
   */
  private final Provider<IWorkSheetCalendarSchedulingPresenter> mPresenterProvider;

  public WorkSheetCalendarSchedulingFragment_MembersInjector(Provider<IWorkSheetCalendarSchedulingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCalendarSchedulingFragment> create(Provider<IWorkSheetCalendarSchedulingPresenter> mPresenterProvider) {
    return new WorkSheetCalendarSchedulingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCalendarSchedulingFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetCalendarSchedulingFragment instance, IWorkSheetCalendarSchedulingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
