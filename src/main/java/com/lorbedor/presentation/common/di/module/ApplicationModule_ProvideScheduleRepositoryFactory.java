/*
 * Produces IScheduleRepository values by drawing an ApiServiceProxy and a GlobalEntity from
 * providers and passing them to ApplicationModule, then rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideScheduleRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideScheduleRepositoryFactory implements Factory<IScheduleRepository> {
  private final ApplicationModule module;

  /**
   * Supplies the first argument of each module call and is consulted only inside get().
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideScheduleRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Resolves the proxy before the global entity, in argument order, and sends both through the
   * static method so there is a single null check.
   */
  @Override
  public IScheduleRepository get() {
    return provideScheduleRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Behaves like the constructor; it invokes nothing.
   */
  public static ApplicationModule_ProvideScheduleRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideScheduleRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static so the module can be called without the providers. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static IScheduleRepository provideScheduleRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleRepository(apiServiceProxy, globalEntity));
  }
}
