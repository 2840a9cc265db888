/*
 * Builds the library detail presenter by pulling an APKViewData and a CompanyViewData from their
 * providers and passing them to the module. get() delegates to the static
 * providerApkLibraryDetailPresenter, which callers can also use directly with instances they
 * already have.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IApkLibraryDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerApkLibraryDetailPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderApkLibraryDetailPresenterFactory implements Factory<IApkLibraryDetailPresenter> {
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * The same module instance is kept and reused for every get().
   */
  public APKModule_ProviderApkLibraryDetailPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IApkLibraryDetailPresenter get() {
    // Java evaluates arguments left to right, so the APK view data is obtained before the company
    // view data.
    return providerApkLibraryDetailPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static APKModule_ProviderApkLibraryDetailPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new APKModule_ProviderApkLibraryDetailPresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  public static IApkLibraryDetailPresenter providerApkLibraryDetailPresenter(APKModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    // Dagger's check throws NullPointerException if the module method returns null, so a presenter
    // returned from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.providerApkLibraryDetailPresenter(apkViewData, companyViewData));
  }
}
