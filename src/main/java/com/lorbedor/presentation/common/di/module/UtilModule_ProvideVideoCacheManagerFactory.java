/*
 * Provides IVideoCacheManager by calling UtilModule.provideVideoCacheManager with the Application,
 * which get() fetches from its provider on each call. create() and the constructor only store the
 * module and the provider, and the static provideVideoCacheManager makes the module call together
 * with the non-null check.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.video.IVideoCacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideVideoCacheManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideVideoCacheManagerFactory implements Factory<IVideoCacheManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideVideoCacheManagerFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IVideoCacheManager get() {
    // No instance is kept here, so two get() calls invoke the module method twice; whether they
    // return the same manager depends on the module.
    return provideVideoCacheManager(module, applicationProvider.get());
  }

  public static UtilModule_ProvideVideoCacheManagerFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideVideoCacheManagerFactory(module, applicationProvider);
  }

  public static IVideoCacheManager provideVideoCacheManager(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoCacheManager(application));
  }
}
