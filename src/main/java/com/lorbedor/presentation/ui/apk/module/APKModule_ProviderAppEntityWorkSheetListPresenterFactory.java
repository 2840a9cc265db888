/*
 * Builds IAppEntityWorkSheetListPresenter objects from a single APKViewData through
 * APKModule.providerAppEntityWorkSheetListPresenter. Construction only stores the module and the
 * provider; the dependency is pulled and the module invoked inside get().
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityWorkSheetListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerAppEntityWorkSheetListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderAppEntityWorkSheetListPresenterFactory implements Factory<IAppEntityWorkSheetListPresenter> {
  private final APKModule module;

  /**
   * Queried once per get(). Whether it yields a shared or a new APKViewData is decided by whoever
   * built the provider.
   */
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderAppEntityWorkSheetListPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppEntityWorkSheetListPresenter get() {
    return providerAppEntityWorkSheetListPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderAppEntityWorkSheetListPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderAppEntityWorkSheetListPresenterFactory(module, apkViewDataProvider);
  }

  public static IAppEntityWorkSheetListPresenter providerAppEntityWorkSheetListPresenter(APKModule instance, APKViewData apkViewData) {
    // Static, so the module call can be made with explicit arguments. A null from the module
    // triggers NullPointerException in checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providerAppEntityWorkSheetListPresenter(apkViewData));
  }
}
