/*
 * Creates an IHomeAppGroupListPresenter from an APKViewData and a CompanyViewData through
 * HomeModule.provideIHomeAppGroupListPresenter. get resolves both providers and delegates to the
 * static method, which can also be called with ready instances.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppGroupListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for HomeModule.provideIHomeAppGroupListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class HomeModule_ProvideIHomeAppGroupListPresenterFactory implements Factory<IHomeAppGroupListPresenter> {
  private final HomeModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public HomeModule_ProvideIHomeAppGroupListPresenterFactory(HomeModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IHomeAppGroupListPresenter get() {
    // The APK view data is read first, then the company view data. Both are fetched again on each
    // get(), so the result depends on how those providers are scoped.
    return provideIHomeAppGroupListPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static HomeModule_ProvideIHomeAppGroupListPresenterFactory create(HomeModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new HomeModule_ProvideIHomeAppGroupListPresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  public static IHomeAppGroupListPresenter provideIHomeAppGroupListPresenter(HomeModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    // A null from the module becomes a NullPointerException here, not a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideIHomeAppGroupListPresenter(apkViewData, companyViewData));
  }
}
