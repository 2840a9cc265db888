/*
 * Supplies IRoleRepository values from an ApiServiceProxy and a GlobalEntity taken from two
 * providers, by delegating to ApplicationModule and checking the result is not null.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.role.IRoleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideRoleRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideRoleRepositoryFactory implements Factory<IRoleRepository> {
  private final ApplicationModule module;

  /**
   * Read on every get() and never at construction, so a proxy that is not yet ready does not
   * affect creating the factory.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideRoleRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Fetches the proxy, then the global entity, left to right; an exception from the first provider
   * skips the second.
   */
  @Override
  public IRoleRepository get() {
    return provideRoleRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Only records the three references.
   */
  public static ApplicationModule_ProvideRoleRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideRoleRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static entry for callers with both values; a null module result becomes a NullPointerException
   * from checkNotNullFromProvides.
   */
  public static IRoleRepository provideRoleRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoleRepository(apiServiceProxy, globalEntity));
  }
}
