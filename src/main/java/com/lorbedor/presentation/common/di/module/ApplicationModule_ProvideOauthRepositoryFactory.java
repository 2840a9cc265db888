/*
 * Builds IOauthRepository values from three provided inputs, an ApiServiceProxy, a GlobalEntity
 * and an IAppParam, by passing them to ApplicationModule and rejecting a null result. This is the
 * only factory in the set that takes an IAppParam, so any change to the module method's parameters
 * must be matched here in both the field list and the argument order.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideOauthRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideOauthRepositoryFactory implements Factory<IOauthRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  /**
   * Supplies the app parameters handed to the module as the third argument; it is read only inside
   * get().
   */
  private final Provider<IAppParam> appParamProvider;

  public ApplicationModule_ProvideOauthRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IAppParam> appParamProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.appParamProvider = appParamProvider;
  }

  /**
   * Calls the three providers in argument order: proxy, then global entity, then app parameters.
   * An exception from an earlier provider stops the later ones.
   */
  @Override
  public IOauthRepository get() {
    return provideOauthRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get(), appParamProvider.get());
  }

  /**
   * Stores all four references and invokes nothing.
   */
  public static ApplicationModule_ProvideOauthRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IAppParam> appParamProvider) {
    return new ApplicationModule_ProvideOauthRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider, appParamProvider);
  }

  /**
   * Static entry for callers holding all three values; checkNotNullFromProvides throws a
   * NullPointerException when the module returns null.
   */
  public static IOauthRepository provideOauthRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity, IAppParam appParam) {
    return Preconditions.checkNotNullFromProvides(instance.provideOauthRepository(apiServiceProxy, globalEntity, appParam));
  }
}
