/*
 * Gives the INetworkManager binding by fetching the Application and calling
 * UtilModule.provideNetworkManager; the push manager's provider in UtilModule depends on this
 * binding.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.util.INetworkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideNetworkManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideNetworkManagerFactory implements Factory<INetworkManager> {
  private final UtilModule module;

  /**
   * The only dependency; resolved on each get().
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideNetworkManagerFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public INetworkManager get() {
    return provideNetworkManager(module, applicationProvider.get());
  }

  /**
   * Wires the factory from a module and provider; nothing is resolved yet.
   */
  public static UtilModule_ProvideNetworkManagerFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideNetworkManagerFactory(module, applicationProvider);
  }

  /**
   * Static so the module method can be invoked with values in hand; a null result throws
   * NullPointerException.
   */
  public static INetworkManager provideNetworkManager(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(application));
  }
}
