/*
 * Turns an ApiServiceProxy and a GlobalEntity into an ITaskRepository by fetching both from their
 * providers and handing them to ApplicationModule.provideTaskRepository. The static method does
 * the real work, so the component can call it directly or go through get().
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.task.ITaskRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideTaskRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideTaskRepositoryFactory implements Factory<ITaskRepository> {
  private final ApplicationModule module;

  /**
   * Queried on every get(), before globalEntityProvider, so how this binding is scoped decides
   * whether repositories share one proxy.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  /**
   * Holds the providers, not their values, so nothing is resolved until get() runs.
   */
  public ApplicationModule_ProvideTaskRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public ITaskRepository get() {
    return provideTaskRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideTaskRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideTaskRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so no null repository is ever
   * injected.
   */
  public static ITaskRepository provideTaskRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskRepository(apiServiceProxy, globalEntity));
  }
}
