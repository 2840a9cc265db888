/*
 * Supplies IQiNiuRepository values by taking an ApiServiceProxy and a GlobalEntity from providers
 * and passing both to ApplicationModule, with a null check on the result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideQiNiuRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideQiNiuRepositoryFactory implements Factory<IQiNiuRepository> {
  private final ApplicationModule module;

  /**
   * Read only inside get(); the constructor never calls it.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideQiNiuRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Resolves the proxy before the global entity, following argument order, and routes both through
   * the static method so there is one null check.
   */
  @Override
  public IQiNiuRepository get() {
    return provideQiNiuRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Keeps the three references without invoking any provider.
   */
  public static ApplicationModule_ProvideQiNiuRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideQiNiuRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static, so a caller holding both values can skip the providers. A null return from the module
   * becomes a NullPointerException.
   */
  public static IQiNiuRepository provideQiNiuRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideQiNiuRepository(apiServiceProxy, globalEntity));
  }
}
