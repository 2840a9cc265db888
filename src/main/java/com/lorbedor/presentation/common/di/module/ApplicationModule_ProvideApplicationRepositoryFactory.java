/*
 * Creates the IApplicationRepository binding. get() pulls ApiServiceProxy and GlobalEntity from
 * their providers and passes them to ApplicationModule.provideApplicationRepository, which returns
 * an ApplicationRepositoryImpl, and the result is checked for null before it is handed back.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.app.IApplicationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideApplicationRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideApplicationRepositoryFactory implements Factory<IApplicationRepository> {
  /**
   * Target of the instance call; holding it lets the static helper be reused with any module
   * object.
   */
  private final ApplicationModule module;

  /**
   * Holding the provider instead of a proxy defers resolution until a repository is actually
   * requested.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideApplicationRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IApplicationRepository get() {
    // Neither provider is touched before this call, so any failure building the proxy or
    // GlobalEntity surfaces here.
    return provideApplicationRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideApplicationRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideApplicationRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static IApplicationRepository provideApplicationRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // Entry point that skips the providers; it takes ready-made arguments and still applies the
    // non-null check.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationRepository(apiServiceProxy, globalEntity));
  }
}
