/*
 * Builds an ICompanyListPresenter by taking a CompanyViewData from its provider and passing it to
 * OtherModule.provideCompanyListPresenter, with the result null-checked. The constructor and
 * create() only store the module and the provider, so all the work happens in get() or in the
 * static provide method.
 */
package com.lorbedor.presentation.ui.other.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for OtherModule.provideCompanyListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class OtherModule_ProvideCompanyListPresenterFactory implements Factory<ICompanyListPresenter> {
  private final OtherModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public OtherModule_ProvideCompanyListPresenterFactory(OtherModule module, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ICompanyListPresenter get() {
    // The CompanyViewData is fetched before the module runs, so an exception from its provider
    // surfaces here and the module method is never reached.
    return provideCompanyListPresenter(module, companyViewDataProvider.get());
  }

  public static OtherModule_ProvideCompanyListPresenterFactory create(OtherModule module, Provider<CompanyViewData> companyViewDataProvider) {
    return new OtherModule_ProvideCompanyListPresenterFactory(module, companyViewDataProvider);
  }

  public static ICompanyListPresenter provideCompanyListPresenter(OtherModule instance, CompanyViewData companyViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyListPresenter(companyViewData));
  }
}
