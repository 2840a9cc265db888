/*
 * Hands Dagger an IScheduleMemberPresenter: get() takes a ScheduleViewData from the stored
 * provider and calls the static provideScheduleMemberPresenter, which forwards it to the
 * ScheduleModule method of the same name.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleMemberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ScheduleMember presenter by delegating to the module. Each get() call produces a result, and
 * nothing is cached here.
 */
public final class ScheduleModule_ProvideScheduleMemberPresenterFactory implements Factory<IScheduleMemberPresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleViewData> scheduleViewDataProvider;

  public ScheduleModule_ProvideScheduleMemberPresenterFactory(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
    this.module = module;
    this.scheduleViewDataProvider = scheduleViewDataProvider;
  }

  @Override
  public IScheduleMemberPresenter get() {
    // A new provider lookup happens on each call, so two get() calls can receive different
    // view-data instances if the provider's binding yields new ones.
    return provideScheduleMemberPresenter(module, scheduleViewDataProvider.get());
  }

  public static ScheduleModule_ProvideScheduleMemberPresenterFactory create(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider) {
    return new ScheduleModule_ProvideScheduleMemberPresenterFactory(module, scheduleViewDataProvider);
  }

  public static IScheduleMemberPresenter provideScheduleMemberPresenter(ScheduleModule instance, ScheduleViewData scheduleViewData) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleMemberPresenter(scheduleViewData));
  }
}
