/*
 * Yields the IAppUtil binding by taking the Application from its provider and calling
 * UtilModule.provideAppUtil.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.app.IAppUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideAppUtil. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideAppUtilFactory implements Factory<IAppUtil> {
  private final UtilModule module;

  /**
   * Read on every get(); the Application is the only input this binding needs.
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideAppUtilFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IAppUtil get() {
    return provideAppUtil(module, applicationProvider.get());
  }

  /**
   * Lets the component wire the factory without calling the constructor itself.
   */
  public static UtilModule_ProvideAppUtilFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideAppUtilFactory(module, applicationProvider);
  }

  /**
   * Static entry that can be called with an Application in hand; a null from the module method is
   * turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static IAppUtil provideAppUtil(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUtil(application));
  }
}
