/*
 * Supplies an IWorksheetRepository by resolving an ApiServiceProxy and a GlobalEntity and handing
 * both to ApplicationModule.provideWorksheetRepository. The static helper holds the logic, so
 * get() only gathers its arguments.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideWorksheetRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideWorksheetRepositoryFactory implements Factory<IWorksheetRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Second input; asked for a value on each get(), after the proxy provider.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideWorksheetRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IWorksheetRepository get() {
    // Two provider calls, then one module call; the result is never stored in this factory.
    return provideWorksheetRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Used by the component to wire this factory; no provider is queried at this point.
   */
  public static ApplicationModule_ProvideWorksheetRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideWorksheetRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Callable without a factory instance; a null from the module method is turned into a
   * NullPointerException by checkNotNullFromProvides before any caller sees it.
   */
  public static IWorksheetRepository provideWorksheetRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorksheetRepository(apiServiceProxy, globalEntity));
  }
}
