/*
 * Supplies an IPollingManager by resolving the Application and the GlobalEntity and passing both
 * to UtilModule.providePollingManager; its inputs are the same two the KF5 and preference
 * factories take.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.util.polling.IPollingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.providePollingManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvidePollingManagerFactory implements Factory<IPollingManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  /**
   * GlobalEntity has no provider in UtilModule, so the component must supply it from another
   * binding.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public UtilModule_ProvidePollingManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IPollingManager get() {
    // Application first, then GlobalEntity, in the module method's parameter order.
    return providePollingManager(module, applicationProvider.get(), globalEntityProvider.get());
  }

  public static UtilModule_ProvidePollingManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new UtilModule_ProvidePollingManagerFactory(module, applicationProvider, globalEntityProvider);
  }

  /**
   * Static helper that can be called without a factory; a null module result becomes a
   * NullPointerException instead of reaching the polling manager's users.
   */
  public static IPollingManager providePollingManager(UtilModule instance, Application application, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.providePollingManager(application, globalEntity));
  }
}
