/*
 * Assembles the IUnicornManager binding from six inputs: the Application, GlobalEntity, an
 * IResUtil, an IPushManager, an IPreferenceManager and an IToastor. Three of these are the types
 * that the res-util, push-manager and toastor factories in this package produce. The factory
 * stores only the module and the providers. get() resolves all six in declaration order and passes
 * them through the static method to UtilModule.provideUnicornManager, which rejects a null result.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.push.IPushManager;
import com.lorbedor.presentation.util.toast.IToastor;
import com.lorbedor.presentation.util.unicorn.IUnicornManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideUnicornManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideUnicornManagerFactory implements Factory<IUnicornManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<IResUtil> resUtilProvider;

  private final Provider<IPushManager> pushManagerProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<IToastor> toastorProvider;

  public UtilModule_ProvideUnicornManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IResUtil> resUtilProvider, Provider<IPushManager> pushManagerProvider, Provider<IPreferenceManager> preferenceManagerProvider, Provider<IToastor> toastorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.resUtilProvider = resUtilProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.toastorProvider = toastorProvider;
  }

  @Override
  public IUnicornManager get() {
    // Every call resolves all six providers, including IPushManager and IToastor, before the
    // module method runs; an exception from any provider stops the call before
    // provideUnicornManager is reached.
    return provideUnicornManager(module, applicationProvider.get(), globalEntityProvider.get(), resUtilProvider.get(), pushManagerProvider.get(), preferenceManagerProvider.get(), toastorProvider.get());
  }

  public static UtilModule_ProvideUnicornManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IResUtil> resUtilProvider, Provider<IPushManager> pushManagerProvider, Provider<IPreferenceManager> preferenceManagerProvider, Provider<IToastor> toastorProvider) {
    return new UtilModule_ProvideUnicornManagerFactory(module, applicationProvider, globalEntityProvider, resUtilProvider, pushManagerProvider, preferenceManagerProvider, toastorProvider);
  }

  public static IUnicornManager provideUnicornManager(UtilModule instance, Application application, GlobalEntity globalEntity, IResUtil resUtil, IPushManager pushManager, IPreferenceManager preferenceManager, IToastor toastor) {
    // The arguments must follow the module method's parameter order exactly. A null result throws
    // a NullPointerException instead of reaching the injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideUnicornManager(application, globalEntity, resUtil, pushManager, preferenceManager, toastor));
  }
}
