/*
 * Gives the calendar container page its presenter. create wraps a provider, and injectMembers asks
 * that provider for a presenter on each call and assigns it through injectMPresenter. The page's
 * initInjector drives this, so the presenter is set before the page binds it.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetCalendarViewContainerFragment_MembersInjector implements MembersInjector<WorkSheetCalendarViewContainerFragment> {
  /**
   * Asked once per injectMembers call; whether each call gets a new or a shared presenter depends
   * on how the provider is bound.
   */
  private final Provider<IWorkSheetCalendarViewContainerPresenter> mPresenterProvider;

  public WorkSheetCalendarViewContainerFragment_MembersInjector(Provider<IWorkSheetCalendarViewContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCalendarViewContainerFragment> create(Provider<IWorkSheetCalendarViewContainerPresenter> mPresenterProvider) {
    return new WorkSheetCalendarViewContainerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCalendarViewContainerFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetCalendarViewContainerFragment instance, IWorkSheetCalendarViewContainerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
