/*
 * Builds an IUpgradeRepository from one ApiServiceProxy by forwarding to
 * ApplicationModule.provideUpgradeRepository. Unlike the task, user, workflow and worksheet
 * repository factories, it needs no GlobalEntity.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideUpgradeRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideUpgradeRepositoryFactory implements Factory<IUpgradeRepository> {
  private final ApplicationModule module;

  /**
   * Resolved once per get(); whether the proxy is shared depends on how that binding is scoped.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  public ApplicationModule_ProvideUpgradeRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
  }

  @Override
  public IUpgradeRepository get() {
    return provideUpgradeRepository(module, apiServiceProxyProvider.get());
  }

  /**
   * Entry point the component uses to wire this factory; the module and provider are stored
   * unchanged.
   */
  public static ApplicationModule_ProvideUpgradeRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider) {
    return new ApplicationModule_ProvideUpgradeRepositoryFactory(module, apiServiceProxyProvider);
  }

  public static IUpgradeRepository provideUpgradeRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy) {
    // A null from the module method becomes a NullPointerException here rather than at the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUpgradeRepository(apiServiceProxy));
  }
}
