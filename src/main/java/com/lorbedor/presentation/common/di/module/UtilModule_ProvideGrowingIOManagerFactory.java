/*
 * Supplies an IGrowingIOManager to the dependency graph by handing
 * UtilModule.provideGrowingIOManager an Application, an IPreferenceManager and a GlobalEntity,
 * each pulled from its Provider at every get call. The constructor only stores the module and the
 * three providers, and create is a static shortcut to that constructor.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.growingio.IGrowingIOManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilModule_ProvideGrowingIOManagerFactory implements Factory<IGrowingIOManager> {
  private final UtilModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<IPreferenceManager> preferenceManagerProvider;
  private final Provider<GlobalEntity> globalEntityProvider;

  public UtilModule_ProvideGrowingIOManagerFactory(
      UtilModule module,
      Provider<Application> applicationProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<GlobalEntity> globalEntityProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and only fails later, inside get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
    assert globalEntityProvider != null;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IGrowingIOManager get() {
    // The factory caches nothing, so each get asks all three providers again and calls the module
    // again; whether the same instance comes back is up to those providers and the module.
    IGrowingIOManager provided =
        module.provideGrowingIOManager(
            applicationProvider.get(), preferenceManagerProvider.get(), globalEntityProvider.get());
    // A null result is turned into a NullPointerException because the module method is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IGrowingIOManager> create(
      UtilModule module,
      Provider<Application> applicationProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<GlobalEntity> globalEntityProvider) {
    return new UtilModule_ProvideGrowingIOManagerFactory(
        module, applicationProvider, preferenceManagerProvider, globalEntityProvider);
  }
}
