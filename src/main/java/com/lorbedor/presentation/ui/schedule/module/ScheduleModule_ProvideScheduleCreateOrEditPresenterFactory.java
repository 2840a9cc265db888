/*
 * Hands Dagger an IScheduleCreateOrEditPresenter on request: get() fetches a ScheduleViewData from
 * its provider and passes it, with the stored ScheduleModule, to the static
 * provideScheduleCreateOrEditPresenter, which calls the matching module method.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCreateOrEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ScheduleCreateOrEdit presenter by delegating to the module. Each get() call produces a result, and
 * nothing is cached here.
 */
public final class ScheduleModule_ProvideScheduleCreateOrEditPresenterFactory implements Factory<IScheduleCreateOrEditPresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleViewData> scheduleViewDataProvider;

  public ScheduleModule_ProvideScheduleCreateOrEditPresenterFactory(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
    this.module = module;
    this.scheduleViewDataProvider = scheduleViewDataProvider;
  }

  @Override
  public IScheduleCreateOrEditPresenter get() {
    // The provider is asked anew on each call; whether that yields a shared or a fresh
    // ScheduleViewData depends on its binding, not on this factory.
    return provideScheduleCreateOrEditPresenter(module, scheduleViewDataProvider.get());
  }

  public static ScheduleModule_ProvideScheduleCreateOrEditPresenterFactory create(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
    return new ScheduleModule_ProvideScheduleCreateOrEditPresenterFactory(module, scheduleViewDataProvider);
  }

  public static IScheduleCreateOrEditPresenter provideScheduleCreateOrEditPresenter(ScheduleModule instance, ScheduleViewData scheduleViewData) {
    // A null from the module method ends in a NullPointerException here rather than a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCreateOrEditPresenter(scheduleViewData));
  }
}
