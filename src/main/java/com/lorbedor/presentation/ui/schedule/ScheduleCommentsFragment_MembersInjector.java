/*
 * Sets the mPresenter field of ScheduleCommentsFragment from a Provider of
 * IScheduleCommentsPresenter. create() and the constructor both wrap the provider, and
 * injectMembers passes the result of one get() call to injectMPresenter.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleCommentsFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleCommentsFragment_MembersInjector implements MembersInjector<ScheduleCommentsFragment> {
  private final Provider<IScheduleCommentsPresenter> mPresenterProvider;

  public ScheduleCommentsFragment_MembersInjector(Provider<IScheduleCommentsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleCommentsFragment> create(Provider<IScheduleCommentsPresenter> mPresenterProvider) {
    return new ScheduleCommentsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleCommentsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleCommentsFragment instance, IScheduleCommentsPresenter mPresenter) {
    // This is a plain field write with no null check, so it stores whatever the provider returned.
    instance.mPresenter = mPresenter;
  }
}
