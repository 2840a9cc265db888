/*
 * Provides IAppWorkSheetSectionSortPresenter instances by handing an APKViewData to
 * APKModule.providerIAppWorkSheetSectionSortPresenter. get() resolves the provider and delegates
 * to the static method, where the module call and the null check live.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppWorkSheetSectionSortPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppWorkSheetSectionSortPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppWorkSheetSectionSortPresenterFactory implements Factory<IAppWorkSheetSectionSortPresenter> {
  private final APKModule module;

  /**
   * Asked for a value once per get(), never during construction.
   */
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIAppWorkSheetSectionSortPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppWorkSheetSectionSortPresenter get() {
    // Exceptions thrown while resolving APKViewData or inside the module propagate unchanged.
    return providerIAppWorkSheetSectionSortPresenter(module, apkViewDataProvider.get());
  }

  /**
   * Shorthand for the constructor; the arguments are stored without validation.
   */
  public static APKModule_ProviderIAppWorkSheetSectionSortPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIAppWorkSheetSectionSortPresenterFactory(module, apkViewDataProvider);
  }

  public static IAppWorkSheetSectionSortPresenter providerIAppWorkSheetSectionSortPresenter(APKModule instance, APKViewData apkViewData) {
    // A null module result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerIAppWorkSheetSectionSortPresenter(apkViewData));
  }
}
