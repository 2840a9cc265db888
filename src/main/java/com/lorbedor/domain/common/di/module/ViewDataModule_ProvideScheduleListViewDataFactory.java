/*
 * Builds a ScheduleListViewData by resolving a schedule repository, a resource utility and a
 * preference manager, then passing them to ViewDataModule.provideScheduleListViewData and
 * rejecting a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideScheduleListViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideScheduleListViewDataFactory implements Factory<ScheduleListViewData> {
  /**
   * Module whose provideScheduleListViewData is called on each get().
   */
  private final ViewDataModule module;

  private final Provider<IScheduleRepository> scheduleRepositoryProvider;

  private final Provider<IResUtil> resUtilProvider;

  /**
   * Supplies the IPreferenceManager, the third and last dependency resolved in get().
   */
  private final Provider<IPreferenceManager> preferenceManagerProvider;

  /**
   * Stores the three providers without resolving them, so construction has no side effects.
   */
  public ViewDataModule_ProvideScheduleListViewDataFactory(ViewDataModule module, Provider<IScheduleRepository> scheduleRepositoryProvider, Provider<IResUtil> resUtilProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.resUtilProvider = resUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ScheduleListViewData get() {
    // Resolution runs schedule repository, then resource utility, then preference manager; a
    // throwing provider stops the sequence and the module is not called.
    return provideScheduleListViewData(module, scheduleRepositoryProvider.get(), resUtilProvider.get(), preferenceManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ViewDataModule_ProvideScheduleListViewDataFactory create(ViewDataModule module, Provider<IScheduleRepository> scheduleRepositoryProvider, Provider<IResUtil> resUtilProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
    return new ViewDataModule_ProvideScheduleListViewDataFactory(module, scheduleRepositoryProvider, resUtilProvider, preferenceManagerProvider);
  }

  public static ScheduleListViewData provideScheduleListViewData(ViewDataModule instance, IScheduleRepository scheduleRepository, IResUtil resUtil, IPreferenceManager preferenceManager) {
    // A null from the module method throws a NullPointerException; any other value is returned as
    // is.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleListViewData(scheduleRepository, resUtil, preferenceManager));
  }
}
