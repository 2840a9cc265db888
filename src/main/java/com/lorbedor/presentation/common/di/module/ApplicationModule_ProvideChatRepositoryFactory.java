/*
 * Turns ApplicationModule.provideChatRepository into a Dagger Factory for IChatRepository. On
 * get() it resolves ApiServiceProxy and GlobalEntity, calls the module with them, and checks the
 * returned ChatRepositoryImpl for null.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.chat.IChatRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideChatRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideChatRepositoryFactory implements Factory<IChatRepository> {
  /**
   * Kept so the static helper can invoke provideChatRepository on this specific module.
   */
  private final ApplicationModule module;

  /**
   * Stored as a provider so the proxy is obtained only when a chat repository is requested.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideChatRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IChatRepository get() {
    // Delegates to the static helper, keeping the construction and the null check in one place.
    return provideChatRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideChatRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    // Same as the constructor; no arguments are validated here.
    return new ApplicationModule_ProvideChatRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static IChatRepository provideChatRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // A null from the module throws here, so injected classes never receive a null
    // IChatRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository(apiServiceProxy, globalEntity));
  }
}
