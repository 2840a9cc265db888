/*
 * Supplies IHomeGroupDetailPresenter through HomeModule.provideIHomeGroupDetailPresenter. It takes
 * the same two inputs as the group-list factory, an APKViewData and a CompanyViewData, and
 * resolves them only when get is called.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.home.presenter.IHomeGroupDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for HomeModule.provideIHomeGroupDetailPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class HomeModule_ProvideIHomeGroupDetailPresenterFactory implements Factory<IHomeGroupDetailPresenter> {
  private final HomeModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public HomeModule_ProvideIHomeGroupDetailPresenterFactory(HomeModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IHomeGroupDetailPresenter get() {
    // Two provider lookups happen per presenter, in argument order: APK view data first, then
    // company view data.
    return provideIHomeGroupDetailPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static HomeModule_ProvideIHomeGroupDetailPresenterFactory create(HomeModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new HomeModule_ProvideIHomeGroupDetailPresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  public static IHomeGroupDetailPresenter provideIHomeGroupDetailPresenter(HomeModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    // The module's result is checked for null. Returning null from
    // provideIHomeGroupDetailPresenter makes get() throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIHomeGroupDetailPresenter(apkViewData, companyViewData));
  }
}
