/*
 * Copies an IScheduleListPresenter from a Provider into ScheduleDateSelectListFragment.
 * injectMembers obtains the value and hands it to the static injectMPresenter, which writes the
 * field directly. Code that already holds a presenter can therefore set it without a Provider.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleDateSelectListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleDateSelectListFragment_MembersInjector implements MembersInjector<ScheduleDateSelectListFragment> {
  private final Provider<IScheduleListPresenter> mPresenterProvider;

  public ScheduleDateSelectListFragment_MembersInjector(Provider<IScheduleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleDateSelectListFragment> create(Provider<IScheduleListPresenter> mPresenterProvider) {
    return new ScheduleDateSelectListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleDateSelectListFragment instance) {
    // get() runs on every injection, so each call stores whatever the provider returns at that
    // moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleDateSelectListFragment instance, IScheduleListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
