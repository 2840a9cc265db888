/*
 * Hands Dagger an IScheduleListPresenter built from two view-data objects: get() draws a
 * ScheduleListViewData and a ScheduleViewData from their providers and passes both, with the
 * stored ScheduleModule, to the static provideScheduleListPresenter, which calls the module method
 * and rejects a null result.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ScheduleList presenter by delegating to the module. Each get() call produces a result, and
 * nothing is cached here.
 */
public final class ScheduleModule_ProvideScheduleListPresenterFactory implements Factory<IScheduleListPresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleListViewData> scheduleListViewDataProvider;

  private final Provider<ScheduleViewData> scheduleViewDataProvider;

  /**
   * Argument order matters: the list-view-data provider comes before the schedule-view-data
   * provider, matching the parameter order of create() and of the module method.
   */
  public ScheduleModule_ProvideScheduleListPresenterFactory(ScheduleModule module, Provider<ScheduleListViewData> scheduleListViewDataProvider, Provider<ScheduleViewData> scheduleViewDataProvider) {
    this.module = module;
    this.scheduleListViewDataProvider = scheduleListViewDataProvider;
    this.scheduleViewDataProvider = scheduleViewDataProvider;
  }

  @Override
  public IScheduleListPresenter get() {
    // Java evaluates arguments left to right, so on every call the list view data is requested
    // first and the schedule view data second.
    return provideScheduleListPresenter(module, scheduleListViewDataProvider.get(), scheduleViewDataProvider.get());
  }

  public static ScheduleModule_ProvideScheduleListPresenterFactory create(ScheduleModule module, Provider<ScheduleListViewData> scheduleListViewDataProvider, Provider<ScheduleViewData> scheduleViewDataProvider) {
    return new ScheduleModule_ProvideScheduleListPresenterFactory(module, scheduleListViewDataProvider, scheduleViewDataProvider);
  }

  public static IScheduleListPresenter provideScheduleListPresenter(ScheduleModule instance, ScheduleListViewData scheduleListViewData, ScheduleViewData scheduleViewData) {
    // A null presenter from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleListPresenter(scheduleListViewData, scheduleViewData));
  }
}
