/*
 * Builds the IAPKRepository binding. get() resolves ApiServiceProxy and GlobalEntity from their
 * providers and hands them to ApplicationModule.provideAPKRepository, whose result must be
 * non-null.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.apk.IAPKRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideAPKRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideAPKRepositoryFactory implements Factory<IAPKRepository> {
  /**
   * Module whose instance method provideAPKRepository does the actual construction.
   */
  private final ApplicationModule module;

  /**
   * Providers are stored instead of values, so dependencies are resolved lazily at get() time, not
   * when the factory is created.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideAPKRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IAPKRepository get() {
    // The proxy is resolved before GlobalEntity, matching the parameter order of the module
    // method.
    return provideAPKRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideAPKRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideAPKRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static IAPKRepository provideAPKRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because
    // this binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideAPKRepository(apiServiceProxy, globalEntity));
  }
}
