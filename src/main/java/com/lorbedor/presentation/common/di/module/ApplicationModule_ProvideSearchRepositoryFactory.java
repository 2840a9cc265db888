/*
 * Builds ISearchRepository values from an ApiServiceProxy and a GlobalEntity, each pulled from a
 * provider, by calling ApplicationModule and rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.search.ISearchRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideSearchRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideSearchRepositoryFactory implements Factory<ISearchRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Consulted on each get(); whether the GlobalEntity is shared depends on the provider passed in.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideSearchRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Calls the proxy provider and then the global entity provider, left to right, and passes both
   * to the static method below.
   */
  @Override
  public ISearchRepository get() {
    return provideSearchRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Stores the references without calling any provider.
   */
  public static ApplicationModule_ProvideSearchRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideSearchRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static entry for callers with both values in hand; a null from the module ends in a
   * NullPointerException, so this never returns null.
   */
  public static ISearchRepository provideSearchRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(apiServiceProxy, globalEntity));
  }
}
