/*
 * Produces IAppWorksheetListPresenter instances by feeding an APKViewData and a CompanyViewData
 * into APKModule.providerAppWorksheetListPresenter. The constructor and create() only capture
 * references. get() pulls both dependencies in order and passes them to the static method, which
 * calls the module and rejects null.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppWorksheetListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerAppWorksheetListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderAppWorksheetListPresenterFactory implements Factory<IAppWorksheetListPresenter> {
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  /**
   * Second dependency. It is resolved after apkViewDataProvider because Java evaluates call
   * arguments left to right.
   */
  private final Provider<CompanyViewData> companyViewDataProvider;

  public APKModule_ProviderAppWorksheetListPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IAppWorksheetListPresenter get() {
    return providerAppWorksheetListPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  /**
   * Equivalent to calling the constructor; no null checks are made on the module or the providers.
   */
  public static APKModule_ProviderAppWorksheetListPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new APKModule_ProviderAppWorksheetListPresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  public static IAppWorksheetListPresenter providerAppWorksheetListPresenter(APKModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    // checkNotNullFromProvides raises NullPointerException when the module yields null. Exceptions
    // thrown by the module pass through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providerAppWorksheetListPresenter(apkViewData, companyViewData));
  }
}
