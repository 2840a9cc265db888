/*
 * Supplies IMessageRepository values by pulling an ApiServiceProxy and a GlobalEntity from
 * providers and handing them to ApplicationModule, with a non-null check on the result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.message.IMessageRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideMessageRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideMessageRepositoryFactory implements Factory<IMessageRepository> {
  /**
   * The single module instance used for every get(); this class keeps no other state.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideMessageRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Asks the proxy provider before the global entity provider, following Java's left-to-right
   * argument order; a throw from the first skips the second.
   */
  @Override
  public IMessageRepository get() {
    return provideMessageRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Behaves like the constructor and calls no provider.
   */
  public static ApplicationModule_ProvideMessageRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideMessageRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static so the module method can be invoked without the providers; a null return becomes a
   * NullPointerException from checkNotNullFromProvides.
   */
  public static IMessageRepository provideMessageRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(apiServiceProxy, globalEntity));
  }
}
