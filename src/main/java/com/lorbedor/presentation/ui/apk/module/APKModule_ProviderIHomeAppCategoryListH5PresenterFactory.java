/*
 * Produces IHomeAppCategoryListH5Presenter instances from three dependencies: APKViewData,
 * CompanyViewData and CurUserViewData. They are passed in that order to
 * APKModule.providerIHomeAppCategoryListH5Presenter. The constructor only stores references. get()
 * resolves all three providers and hands the values to the static helper, which calls the module
 * and rejects a null result.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5Presenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIHomeAppCategoryListH5Presenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIHomeAppCategoryListH5PresenterFactory implements Factory<IHomeAppCategoryListH5Presenter> {
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Typed CurUserViewData; it is the third and last provider resolved in get().
   */
  private final Provider<CurUserViewData> userViewDataProvider;

  public APKModule_ProviderIHomeAppCategoryListH5PresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<CurUserViewData> userViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.userViewDataProvider = userViewDataProvider;
  }

  @Override
  public IHomeAppCategoryListH5Presenter get() {
    // Evaluation order is APKViewData, then CompanyViewData, then CurUserViewData. An exception in
    // any of them stops the later ones and the module call.
    return providerIHomeAppCategoryListH5Presenter(module, apkViewDataProvider.get(), companyViewDataProvider.get(), userViewDataProvider.get());
  }

  /**
   * Static equivalent of the constructor; the three providers must be given in the same order.
   */
  public static APKModule_ProviderIHomeAppCategoryListH5PresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<CurUserViewData> userViewDataProvider) {
    return new APKModule_ProviderIHomeAppCategoryListH5PresenterFactory(module, apkViewDataProvider, companyViewDataProvider, userViewDataProvider);
  }

  public static IHomeAppCategoryListH5Presenter providerIHomeAppCategoryListH5Presenter(APKModule instance, APKViewData apkViewData, CompanyViewData companyViewData, CurUserViewData userViewData) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerIHomeAppCategoryListH5Presenter(apkViewData, companyViewData, userViewData));
  }
}
