/*
 * Supplies IDelegationRepository values by pulling an ApiServiceProxy and a GlobalEntity from two
 * providers and passing both to ApplicationModule, then rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideDelegationRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideDelegationRepositoryFactory implements Factory<IDelegationRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideDelegationRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Asks the API proxy provider before the global entity provider, since Java evaluates arguments
   * left to right; if the first provider throws, the second is never called.
   */
  @Override
  public IDelegationRepository get() {
    return provideDelegationRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Behaves like the constructor: it only stores the three references and calls no provider, so
   * nothing is built until get() runs.
   */
  public static ApplicationModule_ProvideDelegationRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideDelegationRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static, so a caller that already holds the module and both values can skip the providers.
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so get()
   * never hands back null.
   */
  public static IDelegationRepository provideDelegationRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideDelegationRepository(apiServiceProxy, globalEntity));
  }
}
