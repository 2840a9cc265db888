/*
 * Supplies IPassportRepository values by drawing an ApiServiceProxy and a GlobalEntity from two
 * providers, passing them to ApplicationModule and rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.passport.IPassportRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.providePassportRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvidePassportRepositoryFactory implements Factory<IPassportRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Read afresh on each get(); whether it yields the same GlobalEntity each time depends on the
   * provider passed in.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvidePassportRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Gets the proxy first and the global entity second, in argument order, then delegates to the
   * static method below.
   */
  @Override
  public IPassportRepository get() {
    return providePassportRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Only stores references, so building the factory has no side effects.
   */
  public static ApplicationModule_ProvidePassportRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvidePassportRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static so a caller with both values can reach the module directly; a null module result ends
   * in a NullPointerException.
   */
  public static IPassportRepository providePassportRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.providePassportRepository(apiServiceProxy, globalEntity));
  }
}
