/*
 * Supplies the ProxyHandler, which the module builds from a token repository, the GlobalEntity, a
 * network manager and an IMDGlobalManager. All four come from providers resolved at each get(), in
 * that order. The token repository is made by the token repository factory from Retrofit, and the
 * resulting handler is one of the two inputs of the ApiServiceProxy factory.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ProxyHandler;
import com.lorbedor.data.repository.token.ITokenRepository;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.INetworkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApiServiceModule.provideProxyHandler. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApiServiceModule_ProvideProxyHandlerFactory implements Factory<ProxyHandler> {
  private final ApiServiceModule module;

  /**
   * Reaching this provider can build the Retrofit chain, since the token repository factory needs
   * Retrofit.
   */
  private final Provider<ITokenRepository> tokenRepositoryProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IMDGlobalManager> mDGlobalManagerProvider;

  public ApiServiceModule_ProvideProxyHandlerFactory(ApiServiceModule module, Provider<ITokenRepository> tokenRepositoryProvider, Provider<GlobalEntity> globalEntityProvider, Provider<INetworkManager> networkManagerProvider, Provider<IMDGlobalManager> mDGlobalManagerProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.mDGlobalManagerProvider = mDGlobalManagerProvider;
  }

  @Override
  public ProxyHandler get() {
    // Arguments are evaluated left to right, so an exception from one provider leaves the later
    // ones unasked.
    return provideProxyHandler(module, tokenRepositoryProvider.get(), globalEntityProvider.get(), networkManagerProvider.get(), mDGlobalManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static ApiServiceModule_ProvideProxyHandlerFactory create(ApiServiceModule module, Provider<ITokenRepository> tokenRepositoryProvider, Provider<GlobalEntity> globalEntityProvider, Provider<INetworkManager> networkManagerProvider, Provider<IMDGlobalManager> mDGlobalManagerProvider) {
    return new ApiServiceModule_ProvideProxyHandlerFactory(module, tokenRepositoryProvider, globalEntityProvider, networkManagerProvider, mDGlobalManagerProvider);
  }

  /**
   * Static path for callers that hold all four objects; a null handler from the module throws.
   */
  public static ProxyHandler provideProxyHandler(ApiServiceModule instance, ITokenRepository tokenRepository, GlobalEntity globalEntity, INetworkManager networkManager, IMDGlobalManager mDGlobalManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideProxyHandler(tokenRepository, globalEntity, networkManager, mDGlobalManager));
  }
}
