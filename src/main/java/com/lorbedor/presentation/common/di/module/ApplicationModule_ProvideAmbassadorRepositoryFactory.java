/*
 * Produces IAmbassadorRepository for Dagger. The stored module and two providers are combined on
 * demand: both dependencies are fetched, ApplicationModule.provideAmbassadorRepository builds the
 * repository, and a null return is turned into an exception.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.share.IAmbassadorRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideAmbassadorRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideAmbassadorRepositoryFactory implements Factory<IAmbassadorRepository> {
  /**
   * Instance whose provideAmbassadorRepository is invoked; the module decides the concrete class.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Queried only when get() runs, after the proxy provider, in the order the module method
   * expects.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideAmbassadorRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IAmbassadorRepository get() {
    // Whether two calls return one repository depends on the provider that wraps this factory,
    // since nothing is stored here.
    return provideAmbassadorRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideAmbassadorRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new ApplicationModule_ProvideAmbassadorRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static IAmbassadorRepository provideAmbassadorRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // A null from the module becomes a NullPointerException here instead of reaching the injected
    // class.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbassadorRepository(apiServiceProxy, globalEntity));
  }
}
