/*
 * Fills the month-view fragment's presenter field. injectMembers asks the provider for one
 * presenter and hands it to injectMPresenter, a static setter that assigns the package-visible
 * field directly; that setter can also be called alone with a presenter built elsewhere.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetCalendarMonthViewFragment_MembersInjector implements MembersInjector<WorkSheetCalendarMonthViewFragment> {
  private final Provider<IWorkSheetCalendarViewPresenter> mPresenterProvider;

  public WorkSheetCalendarMonthViewFragment_MembersInjector(Provider<IWorkSheetCalendarViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCalendarMonthViewFragment> create(Provider<IWorkSheetCalendarViewPresenter> mPresenterProvider) {
    return new WorkSheetCalendarMonthViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCalendarMonthViewFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plain assignment with no null check; a null presenter is stored as is, and the fragment's
   * own guard then skips loading.
   */
  public static void injectMPresenter(WorkSheetCalendarMonthViewFragment instance, IWorkSheetCalendarViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
