package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.net.common.IAppParam;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApplicationModule.provideAppParam. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideAppParamFactory implements Factory<IAppParam> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppParamFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IAppParam get() {
    return provideAppParam(module);
  }

  public static ApplicationModule_ProvideAppParamFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppParamFactory(module);
  }

  public static IAppParam provideAppParam(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppParam());
  }
}
