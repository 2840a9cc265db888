/*
 * Supplies ICompanyNetworkPresenter to Dagger. The factory holds the module and a CompanyViewData
 * provider. get() fetches the CompanyViewData and passes it through the static
 * provideCompanyNetworkPresenter to the module's method of the same name.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyNetworkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideCompanyNetworkPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideCompanyNetworkPresenterFactory implements Factory<ICompanyNetworkPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public MineModule_ProvideCompanyNetworkPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ICompanyNetworkPresenter get() {
    // Each get() fetches CompanyViewData again before asking the module, so the provider's own
    // scope decides whether it is shared.
    return provideCompanyNetworkPresenter(module, companyViewDataProvider.get());
  }

  public static MineModule_ProvideCompanyNetworkPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new MineModule_ProvideCompanyNetworkPresenterFactory(module, companyViewDataProvider);
  }

  public static ICompanyNetworkPresenter provideCompanyNetworkPresenter(MineModule instance,
      CompanyViewData companyViewData) {
    // The static form lets a caller supply CompanyViewData directly; a null presenter from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyNetworkPresenter(companyViewData));
  }
}
