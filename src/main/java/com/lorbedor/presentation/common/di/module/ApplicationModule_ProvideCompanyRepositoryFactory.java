/*
 * Dagger Factory for ICompanyRepository. It stores the module and the ApiServiceProxy and
 * GlobalEntity providers, resolves both in get(), hands them to
 * ApplicationModule.provideCompanyRepository and returns the non-null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.company.ICompanyRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideCompanyRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideCompanyRepositoryFactory implements Factory<ICompanyRepository> {
  /**
   * Source of the company repository; the module method chooses CompanyRepositoryImpl.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Provider for the shared GlobalEntity, read at get() time rather than captured when the factory
   * is made.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideCompanyRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public ICompanyRepository get() {
    // Any scoping of the returned repository is applied by whatever provider wraps this factory,
    // not here.
    return provideCompanyRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideCompanyRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    // Static factory method equivalent to the constructor.
    return new ApplicationModule_ProvideCompanyRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static ICompanyRepository provideCompanyRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // Callable with ready arguments and no providers; it still enforces the non-null result.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyRepository(apiServiceProxy, globalEntity));
  }
}
