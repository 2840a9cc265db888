/*
 * Builds the APK presenter by taking an APKViewData from its provider and passing it to the
 * module's provider method. It does this through the static providerApkPresenter, which get()
 * calls.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.apk.presenter.IApkPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerApkPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderApkPresenterFactory implements Factory<IApkPresenter> {
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderApkPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IApkPresenter get() {
    return providerApkPresenter(module, apkViewDataProvider.get());
  }

  /**
   * create and the constructor do the same work; neither calls the provider or the module.
   */
  public static APKModule_ProviderApkPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderApkPresenterFactory(module, apkViewDataProvider);
  }

  public static IApkPresenter providerApkPresenter(APKModule instance, APKViewData apkViewData) {
    // A null result from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providerApkPresenter(apkViewData));
  }
}
