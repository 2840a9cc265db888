/*
 * Adapts MineModule.providePersonalProfilePresenter to Dagger's Factory. It stores the module plus
 * providers for PassportViewData and CompanyViewData, and get resolves both before handing them to
 * the static helper. The helper calls the module method and passes the result through
 * Preconditions, which throws a NullPointerException on null. No instance is kept here, so each
 * get builds a new presenter.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.IPersonalProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvidePersonalProfilePresenterFactory implements Factory<IPersonalProfilePresenter> {
  private final MineModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public MineModule_ProvidePersonalProfilePresenterFactory(MineModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IPersonalProfilePresenter get() {
    // Java evaluates arguments left to right, so the passport provider is queried before the
    // company provider; this order also matches the module method's parameter order.
    return providePersonalProfilePresenter(module, passportViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static MineModule_ProvidePersonalProfilePresenterFactory create(MineModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new MineModule_ProvidePersonalProfilePresenterFactory(module, passportViewDataProvider, companyViewDataProvider);
  }

  public static IPersonalProfilePresenter providePersonalProfilePresenter(MineModule instance,
      PassportViewData passportViewData, CompanyViewData companyViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providePersonalProfilePresenter(passportViewData, companyViewData));
  }
}
