/*
 * Fills ScheduleDetailActivity's presenter from a Provider of IScheduleDetailPresenter. The
 * instance method fetches one value per call and delegates to the static injectMPresenter. That
 * method only assigns the field, so it can also be called with a presenter obtained elsewhere.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleDetailActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleDetailActivity_MembersInjector implements MembersInjector<ScheduleDetailActivity> {
  private final Provider<IScheduleDetailPresenter> mPresenterProvider;

  public ScheduleDetailActivity_MembersInjector(Provider<IScheduleDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleDetailActivity> create(Provider<IScheduleDetailPresenter> mPresenterProvider) {
    return new ScheduleDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns without any check; a null presenter is stored as null.
   */
  public static void injectMPresenter(ScheduleDetailActivity instance, IScheduleDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
