/*
 * Sets ScheduleListFragment's presenter from a Provider of IScheduleListPresenter. injectMembers
 * calls get() once per injection and passes the result to the static injectMPresenter, which
 * writes the field.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleListFragment_MembersInjector implements MembersInjector<ScheduleListFragment> {
  private final Provider<IScheduleListPresenter> mPresenterProvider;

  public ScheduleListFragment_MembersInjector(Provider<IScheduleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; the provider is kept and only queried when
   * injectMembers runs.
   */
  public static MembersInjector<ScheduleListFragment> create(Provider<IScheduleListPresenter> mPresenterProvider) {
    return new ScheduleListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleListFragment instance, IScheduleListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
