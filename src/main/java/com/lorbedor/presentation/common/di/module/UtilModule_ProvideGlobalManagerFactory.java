/*
 * Provides the IMDGlobalManager binding by fetching the Application and calling
 * UtilModule.provideGlobalManager; note the module method is named provideGlobalManager while the
 * bound type is IMDGlobalManager.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.util.IMDGlobalManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideGlobalManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideGlobalManagerFactory implements Factory<IMDGlobalManager> {
  private final UtilModule module;

  /**
   * Sole dependency, read on every get().
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideGlobalManagerFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IMDGlobalManager get() {
    return provideGlobalManager(module, applicationProvider.get());
  }

  /**
   * Component-side entry that wraps the module and provider without resolving either.
   */
  public static UtilModule_ProvideGlobalManagerFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideGlobalManagerFactory(module, applicationProvider);
  }

  /**
   * Static so callers holding an Application can skip the factory; checkNotNullFromProvides turns
   * a null result into a NullPointerException.
   */
  public static IMDGlobalManager provideGlobalManager(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalManager(application));
  }
}
