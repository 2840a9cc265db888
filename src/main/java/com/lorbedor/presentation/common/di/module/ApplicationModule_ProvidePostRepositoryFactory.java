/*
 * Builds IPostRepository values from an ApiServiceProxy and a GlobalEntity, both taken from
 * providers, by calling ApplicationModule and rejecting a null return.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.post.IPostRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.providePostRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvidePostRepositoryFactory implements Factory<IPostRepository> {
  /**
   * Holds the module whose method does the construction; the same object is reused for every call.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvidePostRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Calls the proxy provider, then the global entity provider, in left-to-right order; a throw
   * from the first skips the second.
   */
  @Override
  public IPostRepository get() {
    return providePostRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Behaves like the constructor and calls nothing.
   */
  public static ApplicationModule_ProvidePostRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvidePostRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static entry point; checkNotNullFromProvides throws a NullPointerException if the module
   * returns null, so get() never returns null.
   */
  public static IPostRepository providePostRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.providePostRepository(apiServiceProxy, globalEntity));
  }
}
