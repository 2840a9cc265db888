/*
 * Supplies IGroupRepository values by drawing an ApiServiceProxy and a GlobalEntity from providers
 * and forwarding them to ApplicationModule, then checking the result is not null.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.group.IGroupRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideGroupRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideGroupRepositoryFactory implements Factory<IGroupRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideGroupRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Resolves the proxy first and the global entity second, in argument order, then routes both
   * through the static method so both paths share one null check.
   */
  @Override
  public IGroupRepository get() {
    return provideGroupRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Stores the module and both providers without invoking anything, so the factory is cheap to
   * create.
   */
  public static ApplicationModule_ProvideGroupRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideGroupRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Callable without an instance. checkNotNullFromProvides throws a NullPointerException if the
   * module returns null, so get() never yields null.
   */
  public static IGroupRepository provideGroupRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideGroupRepository(apiServiceProxy, globalEntity));
  }
}
