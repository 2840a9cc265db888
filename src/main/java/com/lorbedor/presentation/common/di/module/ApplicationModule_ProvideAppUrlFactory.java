package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.net.common.IAppUrl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApplicationModule.provideAppUrl. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideAppUrlFactory implements Factory<IAppUrl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppUrlFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IAppUrl get() {
    return provideAppUrl(module);
  }

  public static ApplicationModule_ProvideAppUrlFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppUrlFactory(module);
  }

  public static IAppUrl provideAppUrl(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUrl());
  }
}
