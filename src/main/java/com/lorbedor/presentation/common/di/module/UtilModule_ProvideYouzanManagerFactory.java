/*
 * Provides IYouzanManager from UtilModule.provideYouzanManager, given only the Application read
 * from its provider on each get(). The static provideYouzanManager both calls the module and
 * checks the result, so direct callers and get() share one path.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.youzan.IYouzanManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideYouzanManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideYouzanManagerFactory implements Factory<IYouzanManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideYouzanManagerFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IYouzanManager get() {
    return provideYouzanManager(module, applicationProvider.get());
  }

  public static UtilModule_ProvideYouzanManagerFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideYouzanManagerFactory(module, applicationProvider);
  }

  public static IYouzanManager provideYouzanManager(UtilModule instance, Application application) {
    // A null manager from the module raises a NullPointerException here instead of being handed to
    // the injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideYouzanManager(application));
  }
}
