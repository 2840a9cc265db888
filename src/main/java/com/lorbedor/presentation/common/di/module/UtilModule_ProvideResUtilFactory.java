/*
 * Supplies IResUtil, which UtilModule.provideResUtil builds from the Application alone; get()
 * reads the Application provider each time, and the static method makes the module call and the
 * null check.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.util.IResUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideResUtil. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideResUtilFactory implements Factory<IResUtil> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideResUtilFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IResUtil get() {
    return provideResUtil(module, applicationProvider.get());
  }

  public static UtilModule_ProvideResUtilFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideResUtilFactory(module, applicationProvider);
  }

  public static IResUtil provideResUtil(UtilModule instance, Application application) {
    // If the module yields null, this throws a NullPointerException instead of returning it, so no
    // caller receives a null IResUtil from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideResUtil(application));
  }
}
