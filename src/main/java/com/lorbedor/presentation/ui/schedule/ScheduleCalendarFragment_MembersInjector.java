/*
 * Dagger members injector that writes an IScheduleListPresenter from its provider into
 * ScheduleCalendarFragment.mPresenter. That field is declared in BaseScheduleListFragment and must
 * stay accessible from this package.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleCalendarFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleCalendarFragment_MembersInjector implements MembersInjector<ScheduleCalendarFragment> {
  private final Provider<IScheduleListPresenter> mPresenterProvider;

  public ScheduleCalendarFragment_MembersInjector(Provider<IScheduleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleCalendarFragment> create(Provider<IScheduleListPresenter> mPresenterProvider) {
    return new ScheduleCalendarFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleCalendarFragment instance) {
    // The provider is asked once for each injectMembers call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleCalendarFragment instance, IScheduleListPresenter mPresenter) {
    // A direct field write, so this fails to compile if mPresenter is made private.
    instance.mPresenter = mPresenter;
  }
}
