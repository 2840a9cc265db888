/*
 * Supplies an IKF5Manager by resolving the Application and the GlobalEntity from their providers
 * and passing both to UtilModule.provideKF5Manager.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.util.kf5.IKF5Manager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideKF5Manager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideKF5ManagerFactory implements Factory<IKF5Manager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Second input; the component must bind GlobalEntity, since UtilModule has no provider for it.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public UtilModule_ProvideKF5ManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IKF5Manager get() {
    // Application is fetched before GlobalEntity, matching the module method's parameter order.
    return provideKF5Manager(module, applicationProvider.get(), globalEntityProvider.get());
  }

  /**
   * Static factory that stores its arguments for later; no provider is queried here.
   */
  public static UtilModule_ProvideKF5ManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new UtilModule_ProvideKF5ManagerFactory(module, applicationProvider, globalEntityProvider);
  }

  /**
   * Null from the module raises NullPointerException through checkNotNullFromProvides, so an
   * IKF5Manager injection never receives null.
   */
  public static IKF5Manager provideKF5Manager(UtilModule instance, Application application, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideKF5Manager(application, globalEntity));
  }
}
