/*
 * Supplies IEditAppDetailPresenter instances by feeding an APKViewData into
 * APKModule.providerIEditAppDetailPresenter. get() obtains the dependency and calls the static
 * helper. That helper can also be called directly with explicit arguments.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIEditAppDetailPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIEditAppDetailPresenterFactory implements Factory<IEditAppDetailPresenter> {
  private final APKModule module;

  /**
   * Consulted lazily, once per get().
   */
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIEditAppDetailPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IEditAppDetailPresenter get() {
    // Any exception from the provider or the module reaches the caller unchanged.
    return providerIEditAppDetailPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderIEditAppDetailPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIEditAppDetailPresenterFactory(module, apkViewDataProvider);
  }

  /**
   * Returns the module's presenter as is, unless it is null, in which case NullPointerException is
   * thrown.
   */
  public static IEditAppDetailPresenter providerIEditAppDetailPresenter(APKModule instance, APKViewData apkViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerIEditAppDetailPresenter(apkViewData));
  }
}
