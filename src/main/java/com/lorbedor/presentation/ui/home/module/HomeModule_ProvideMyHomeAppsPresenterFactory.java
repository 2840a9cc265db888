/*
 * Produces the IMyHomeAppsPresenter for the earlier workbench page by passing an APKViewData and a
 * CompanyViewData to HomeModule.provideMyHomeAppsPresenter. get pulls both from providers, and the
 * static method accepts them directly.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.home.presenter.IMyHomeAppsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for HomeModule.provideMyHomeAppsPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class HomeModule_ProvideMyHomeAppsPresenterFactory implements Factory<IMyHomeAppsPresenter> {
  private final HomeModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public HomeModule_ProvideMyHomeAppsPresenterFactory(HomeModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IMyHomeAppsPresenter get() {
    // Each call to get() builds a new presenter unless the module itself returns a shared one.
    return provideMyHomeAppsPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static HomeModule_ProvideMyHomeAppsPresenterFactory create(HomeModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new HomeModule_ProvideMyHomeAppsPresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  public static IMyHomeAppsPresenter provideMyHomeAppsPresenter(HomeModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    // checkNotNullFromProvides rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMyHomeAppsPresenter(apkViewData, companyViewData));
  }
}
