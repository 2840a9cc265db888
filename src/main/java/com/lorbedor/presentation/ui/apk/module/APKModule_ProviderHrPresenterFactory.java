/*
 * Creates IHrPresenter instances by passing an APKViewData and a CompanyViewData to
 * APKModule.providerHrPresenter. get() resolves the two providers and hands the values to the
 * static helper, which performs the module call and the null check.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.apk.presenter.IHrPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerHrPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderHrPresenterFactory implements Factory<IHrPresenter> {
  /**
   * Held only to invoke providerHrPresenter. A null module would surface as NullPointerException
   * on the first get().
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public APKModule_ProviderHrPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IHrPresenter get() {
    // If the APKViewData provider throws, CompanyViewData is never requested and no presenter is
    // built.
    return providerHrPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static APKModule_ProviderHrPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new APKModule_ProviderHrPresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  /**
   * Any presenter the module returns is passed through as is; only a null return is turned into an
   * exception.
   */
  public static IHrPresenter providerHrPresenter(APKModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerHrPresenter(apkViewData, companyViewData));
  }
}
