/*
 * Yields IToastor from UtilModule.provideToastor, feeding it the Application read from its
 * provider at each get(); create() just wraps the module and the provider in a new factory.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.toast.IToastor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideToastor. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideToastorFactory implements Factory<IToastor> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideToastorFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IToastor get() {
    return provideToastor(module, applicationProvider.get());
  }

  public static UtilModule_ProvideToastorFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideToastorFactory(module, applicationProvider);
  }

  public static IToastor provideToastor(UtilModule instance, Application application) {
    // A null toastor from the module becomes a NullPointerException here; the module instance is
    // passed in explicitly so that the method can stay static and be called without a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideToastor(application));
  }
}
