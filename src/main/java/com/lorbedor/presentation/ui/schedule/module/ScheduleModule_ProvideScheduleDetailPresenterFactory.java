/*
 * Hands Dagger an IScheduleDetailPresenter: get() takes a ScheduleViewData from the stored
 * provider and calls the static provideScheduleDetailPresenter, which forwards it to the
 * ScheduleModule and rejects a null result.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ScheduleDetail presenter by delegating to the module. Each get() call produces a result, and
 * nothing is cached here.
 */
public final class ScheduleModule_ProvideScheduleDetailPresenterFactory implements Factory<IScheduleDetailPresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleViewData> scheduleViewDataProvider;

  public ScheduleModule_ProvideScheduleDetailPresenterFactory(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
    this.module = module;
    this.scheduleViewDataProvider = scheduleViewDataProvider;
  }

  @Override
  public IScheduleDetailPresenter get() {
    return provideScheduleDetailPresenter(module, scheduleViewDataProvider.get());
  }

  /**
   * Gives the same result as the constructor; both only store the module and the provider, so no
   * view data is fetched until get() runs.
   */
  public static ScheduleModule_ProvideScheduleDetailPresenterFactory create(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
    return new ScheduleModule_ProvideScheduleDetailPresenterFactory(module, scheduleViewDataProvider);
  }

  public static IScheduleDetailPresenter provideScheduleDetailPresenter(ScheduleModule instance, ScheduleViewData scheduleViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleDetailPresenter(scheduleViewData));
  }
}
