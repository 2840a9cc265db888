/*
 * Supplies IAppDetailPresenter instances from three dependencies: APKViewData, CompanyViewData and
 * ActionViewData. They are passed in that order to APKModule.providerIAppDetailPresenter. get()
 * resolves each provider, then the static helper invokes the module and rejects a null result.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppDetailPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppDetailPresenterFactory implements Factory<IAppDetailPresenter> {
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Third dependency, requested last in get(). It is not consulted at all if an earlier provider
   * throws.
   */
  private final Provider<ActionViewData> actionViewDataProvider;

  public APKModule_ProviderIAppDetailPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<ActionViewData> actionViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
  }

  @Override
  public IAppDetailPresenter get() {
    // Provider calls run left to right: APKViewData, then CompanyViewData, then ActionViewData.
    // Reordering the arguments would change that sequence.
    return providerIAppDetailPresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get(), actionViewDataProvider.get());
  }

  /**
   * Static equivalent of the constructor. The argument order must match: apk, company, action.
   */
  public static APKModule_ProviderIAppDetailPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<ActionViewData> actionViewDataProvider) {
    return new APKModule_ProviderIAppDetailPresenterFactory(module, apkViewDataProvider, companyViewDataProvider, actionViewDataProvider);
  }

  public static IAppDetailPresenter providerIAppDetailPresenter(APKModule instance, APKViewData apkViewData, CompanyViewData companyViewData, ActionViewData actionViewData) {
    // A null module result becomes NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providerIAppDetailPresenter(apkViewData, companyViewData, actionViewData));
  }
}
