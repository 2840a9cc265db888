/*
 * Dagger calls injectMembers on an activity that already exists. Each call takes one presenter
 * from the provider and stores it in mPresenter through the static helper. Generated component
 * code can also call that helper directly.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCreateOrEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleCreateOrEditActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleCreateOrEditActivity_MembersInjector implements MembersInjector<ScheduleCreateOrEditActivity> {
  private final Provider<IScheduleCreateOrEditPresenter> mPresenterProvider;

  public ScheduleCreateOrEditActivity_MembersInjector(Provider<IScheduleCreateOrEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleCreateOrEditActivity> create(Provider<IScheduleCreateOrEditPresenter> mPresenterProvider) {
    return new ScheduleCreateOrEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleCreateOrEditActivity instance) {
    // get() runs once per injection. Whether activities share a presenter instance depends on how
    // the provider's binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleCreateOrEditActivity instance, IScheduleCreateOrEditPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
