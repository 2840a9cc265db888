/*
 * Hands a presenter to the day-view fragment's injected field. Each injectMembers call takes one
 * value from the provider and passes it to the static setter, which writes the field directly, so
 * the field must stay non-private and this class must stay in the fragment's package.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetCalendarDayViewFragment_MembersInjector implements MembersInjector<WorkSheetCalendarDayViewFragment> {
  /**
   * Source of the presenter; get is called once per injection.
   */
  private final Provider<IWorkSheetCalendarViewPresenter> mPresenterProvider;

  public WorkSheetCalendarDayViewFragment_MembersInjector(Provider<IWorkSheetCalendarViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCalendarDayViewFragment> create(Provider<IWorkSheetCalendarViewPresenter> mPresenterProvider) {
    return new WorkSheetCalendarDayViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCalendarDayViewFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetCalendarDayViewFragment instance, IWorkSheetCalendarViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
