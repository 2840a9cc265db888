/*
 * Produces IOrganzieRepository values by drawing an ApiServiceProxy and a GlobalEntity from
 * providers, calling ApplicationModule with them and checking the result is not null.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideOrganzieRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideOrganzieRepositoryFactory implements Factory<IOrganzieRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideOrganzieRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Resolves the proxy and then the global entity, left to right, and sends both through the
   * static method so there is one null check.
   */
  @Override
  public IOrganzieRepository get() {
    return provideOrganzieRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Equivalent to the constructor: no provider is called.
   */
  public static ApplicationModule_ProvideOrganzieRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideOrganzieRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Callable without a factory instance. If provideOrganzieRepository returns null,
   * checkNotNullFromProvides throws a NullPointerException, so this never returns null.
   */
  public static IOrganzieRepository provideOrganzieRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrganzieRepository(apiServiceProxy, globalEntity));
  }
}
