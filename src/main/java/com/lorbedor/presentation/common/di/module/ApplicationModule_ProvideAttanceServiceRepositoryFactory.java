/*
 * Yields IAttanceServiceRepository for Dagger. The factory keeps the module and providers for
 * ApiServiceProxy and GlobalEntity, resolves both inside get(), and lets
 * ApplicationModule.provideAttanceServiceRepository build AttanceServiceRepositoryImpl, rejecting
 * a null result with a NullPointerException.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideAttanceServiceRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideAttanceServiceRepositoryFactory implements Factory<IAttanceServiceRepository> {
  /**
   * Module instance that owns provideAttanceServiceRepository, the method that picks the
   * implementation.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Second argument to the module method, fetched after the proxy on each request.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideAttanceServiceRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IAttanceServiceRepository get() {
    // The providers are queried in argument order, proxy first, then GlobalEntity.
    return provideAttanceServiceRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideAttanceServiceRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    // Static alternative to the constructor; it builds a new factory on every call.
    return new ApplicationModule_ProvideAttanceServiceRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static IAttanceServiceRepository provideAttanceServiceRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // The non-null check here means the module method may never return null for this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAttanceServiceRepository(apiServiceProxy, globalEntity));
  }
}
