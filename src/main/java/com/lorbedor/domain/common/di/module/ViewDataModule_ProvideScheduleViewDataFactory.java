/*
 * Produces a ScheduleViewData by resolving a schedule repository and a GlobalEntity and passing
 * both to ViewDataModule.provideScheduleViewData, with a null check on the result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideScheduleViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideScheduleViewDataFactory implements Factory<ScheduleViewData> {
  private final ViewDataModule module;

  private final Provider<IScheduleRepository> scheduleRepositoryProvider;

  /**
   * Supplies the GlobalEntity model object; it is asked again on every get(), not cached here.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  /**
   * Keeps both providers unresolved until get().
   */
  public ViewDataModule_ProvideScheduleViewDataFactory(ViewDataModule module, Provider<IScheduleRepository> scheduleRepositoryProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public ScheduleViewData get() {
    // The repository is resolved before the GlobalEntity, matching the module's parameter order;
    // an exception from the first provider skips the second.
    return provideScheduleViewData(module, scheduleRepositoryProvider.get(), globalEntityProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static ViewDataModule_ProvideScheduleViewDataFactory create(ViewDataModule module, Provider<IScheduleRepository> scheduleRepositoryProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ViewDataModule_ProvideScheduleViewDataFactory(module, scheduleRepositoryProvider, globalEntityProvider);
  }

  public static ScheduleViewData provideScheduleViewData(ViewDataModule instance, IScheduleRepository scheduleRepository, GlobalEntity globalEntity) {
    // Throws a NullPointerException when the module returns null; otherwise the value passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleViewData(scheduleRepository, globalEntity));
  }
}
