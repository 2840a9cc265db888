/*
 * Supplies an IPreferenceManager by resolving the Application and the GlobalEntity and calling
 * UtilModule.providePreferenceManager. In UtilModule this binding feeds the unicorn, upgrade,
 * GrowingIO and socket managers, so it is built before any of them.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.providePreferenceManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvidePreferenceManagerFactory implements Factory<IPreferenceManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Second argument; UtilModule does not bind GlobalEntity, so it comes from elsewhere in the
   * component.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public UtilModule_ProvidePreferenceManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IPreferenceManager get() {
    // Both providers are asked on each call, Application first.
    return providePreferenceManager(module, applicationProvider.get(), globalEntityProvider.get());
  }

  /**
   * Stores the module and providers; nothing is resolved here.
   */
  public static UtilModule_ProvidePreferenceManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new UtilModule_ProvidePreferenceManagerFactory(module, applicationProvider, globalEntityProvider);
  }

  /**
   * Null from the module method throws NullPointerException via checkNotNullFromProvides.
   */
  public static IPreferenceManager providePreferenceManager(UtilModule instance, Application application, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceManager(application, globalEntity));
  }
}
