/*
 * Provides the INotificationManager binding: get() resolves the Application and forwards it
 * through the static provideNotificationManager to UtilModule.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.notification.INotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideNotificationManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideNotificationManagerFactory implements Factory<INotificationManager> {
  private final UtilModule module;

  /**
   * Single input of this binding, read afresh on each get().
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideNotificationManagerFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public INotificationManager get() {
    // All construction happens in the module method; this line only supplies its argument.
    return provideNotificationManager(module, applicationProvider.get());
  }

  /**
   * Entry used when wiring the component; it keeps the module and provider exactly as passed.
   */
  public static UtilModule_ProvideNotificationManagerFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideNotificationManagerFactory(module, applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static INotificationManager provideNotificationManager(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(application));
  }
}
