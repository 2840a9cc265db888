/*
 * Creates the category presenter by passing both view data to ScheduleModule and refusing a null
 * result. Each get() reads both providers again and calls the module again. Any caching therefore
 * comes from the DoubleCheck wrapper the component puts around this factory.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ScheduleCategory presenter by delegating to the module. Each get() call produces a result, and
 * nothing is cached here.
 */
public final class ScheduleModule_ProvideScheduleCategoryPresenterFactory implements Factory<IScheduleCategoryPresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleViewData> scheduleViewDataProvider;

  private final Provider<ScheduleListViewData> scheduleListViewDataProvider;

  public ScheduleModule_ProvideScheduleCategoryPresenterFactory(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider, Provider<ScheduleListViewData> scheduleListViewDataProvider) {
    this.module = module;
    this.scheduleViewDataProvider = scheduleViewDataProvider;
    this.scheduleListViewDataProvider = scheduleListViewDataProvider;
  }

  @Override
  public IScheduleCategoryPresenter get() {
    // The providers are read in order, schedule view data then list view data, matching the module
    // method's parameters.
    return provideScheduleCategoryPresenter(module, scheduleViewDataProvider.get(), scheduleListViewDataProvider.get());
  }

  /**
   * A static creator used by the component. It only stores its arguments and does no null checks.
   */
  public static ScheduleModule_ProvideScheduleCategoryPresenterFactory create(ScheduleModule module, Provider<ScheduleViewData> scheduleViewDataProvider, Provider<ScheduleListViewData> scheduleListViewDataProvider) {
    return new ScheduleModule_ProvideScheduleCategoryPresenterFactory(module, scheduleViewDataProvider, scheduleListViewDataProvider);
  }

  /**
   * Static, so it can be called without a factory instance. checkNotNullFromProvides throws
   * NullPointerException when the module method returns null.
   */
  public static IScheduleCategoryPresenter provideScheduleCategoryPresenter(ScheduleModule instance, ScheduleViewData scheduleViewData, ScheduleListViewData scheduleListViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCategoryPresenter(scheduleViewData, scheduleListViewData));
  }
}
