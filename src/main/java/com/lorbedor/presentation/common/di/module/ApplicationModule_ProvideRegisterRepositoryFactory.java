/*
 * Builds IRegisterRepository values by pulling an ApiServiceProxy and a GlobalEntity from
 * providers, handing them to ApplicationModule and refusing a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.register.IRegisterRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideRegisterRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideRegisterRepositoryFactory implements Factory<IRegisterRepository> {
  /**
   * The module that does the actual construction, reused unchanged across all get() calls.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideRegisterRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Calls the proxy provider first and the global entity provider second, in argument order, then
   * defers to the static method.
   */
  @Override
  public IRegisterRepository get() {
    return provideRegisterRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is called.
   */
  public static ApplicationModule_ProvideRegisterRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideRegisterRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Callable without an instance. When the module returns null, checkNotNullFromProvides throws a
   * NullPointerException, so get() never yields null.
   */
  public static IRegisterRepository provideRegisterRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterRepository(apiServiceProxy, globalEntity));
  }
}
