/*
 * Dagger injector for ScheduleDateListFragment. Each injectMembers call takes one presenter from
 * the provider and assigns it to mPresenter through the static helper. That helper can also be
 * called directly with a presenter built elsewhere.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleDateListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleDateListFragment_MembersInjector implements MembersInjector<ScheduleDateListFragment> {
  private final Provider<IScheduleListPresenter> mPresenterProvider;

  public ScheduleDateListFragment_MembersInjector(Provider<IScheduleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleDateListFragment> create(Provider<IScheduleListPresenter> mPresenterProvider) {
    return new ScheduleDateListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleDateListFragment instance) {
    // get() runs on each injection. Whether fragments share one presenter depends on the scope of
    // the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleDateListFragment instance, IScheduleListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
