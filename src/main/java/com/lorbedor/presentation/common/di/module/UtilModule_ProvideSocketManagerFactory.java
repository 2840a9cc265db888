/*
 * Creates the ISocketManager binding from the Application, the GlobalEntity and an
 * IPreferenceManager, fetched from three providers and passed in that order to
 * UtilModule.provideSocketManager. The factory holds only the module and the providers. get()
 * resolves all three each time it runs and delegates to the static provideSocketManager, which the
 * component may also call with values it already has. That static method is where the non-null
 * rule on the module's result is enforced.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.socket.ISocketManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideSocketManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideSocketManagerFactory implements Factory<ISocketManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public UtilModule_ProvideSocketManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ISocketManager get() {
    // GlobalEntity and IPreferenceManager are fetched on every call, so the scope of their
    // providers decides whether their values are shared.
    return provideSocketManager(module, applicationProvider.get(), globalEntityProvider.get(), preferenceManagerProvider.get());
  }

  public static UtilModule_ProvideSocketManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
    return new UtilModule_ProvideSocketManagerFactory(module, applicationProvider, globalEntityProvider, preferenceManagerProvider);
  }

  public static ISocketManager provideSocketManager(UtilModule instance, Application application, GlobalEntity globalEntity, IPreferenceManager preferenceManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocketManager(application, globalEntity, preferenceManager));
  }
}
