/*
 * Builds an IPushManager for the dependency graph by fetching five inputs from providers and
 * handing them to the UtilModule instance's providePushManager. The constructor or create() stores
 * the module and providers once. Every get() then resolves each provider afresh, in parameter
 * order, and routes through the static providePushManager, which the component can also call
 * directly when it already holds the arguments. A null from the module method becomes an exception
 * there instead of being injected.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.util.push.IPushManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.providePushManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvidePushManagerFactory implements Factory<IPushManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<IOauthRepository> oauthRepositoryProvider;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IResUtil> resUtilProvider;

  public UtilModule_ProvidePushManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IOauthRepository> oauthRepositoryProvider, Provider<INetworkManager> networkManagerProvider, Provider<IResUtil> resUtilProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.resUtilProvider = resUtilProvider;
  }

  @Override
  public IPushManager get() {
    // Each provider is asked only at this point, so a scoped provider yields its shared value and
    // an unscoped one builds a new value on each call; the arguments are resolved left to right.
    return providePushManager(module, applicationProvider.get(), globalEntityProvider.get(), oauthRepositoryProvider.get(), networkManagerProvider.get(), resUtilProvider.get());
  }

  public static UtilModule_ProvidePushManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IOauthRepository> oauthRepositoryProvider, Provider<INetworkManager> networkManagerProvider, Provider<IResUtil> resUtilProvider) {
    return new UtilModule_ProvidePushManagerFactory(module, applicationProvider, globalEntityProvider, oauthRepositoryProvider, networkManagerProvider, resUtilProvider);
  }

  public static IPushManager providePushManager(UtilModule instance, Application application, GlobalEntity globalEntity, IOauthRepository oauthRepository, INetworkManager networkManager, IResUtil resUtil) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providePushManager(application, globalEntity, oauthRepository, networkManager, resUtil));
  }
}
