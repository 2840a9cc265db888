/*
 * Supplies IActionRepository to Dagger by turning the ApiServiceProxy and GlobalEntity providers
 * into arguments for ApplicationModule.provideActionRepository and rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.action.IActionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideActionRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideActionRepositoryFactory implements Factory<IActionRepository> {
  private final ApplicationModule module;

  /**
   * Resolved inside get(), not at construction, so the factory can exist before the proxy has been
   * built.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  /**
   * Plain field assignment with no null checks, so a null provider only fails once get()
   * dereferences it.
   */
  public ApplicationModule_ProvideActionRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IActionRepository get() {
    return provideActionRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Static twin of the constructor; it takes the same three arguments and adds no logic.
   */
  public static ApplicationModule_ProvideActionRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideActionRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Usable without a factory object when the caller already holds both arguments; the module
   * method is what creates the ActionRepositoryImpl.
   */
  public static IActionRepository provideActionRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionRepository(apiServiceProxy, globalEntity));
  }
}
