/*
 * Supplies IEditCompanyCardPresenter to Dagger. The factory stores the module and providers for
 * CompanyViewData, PassportViewData, ContactViewData and OauthViewData. get() draws all four and
 * passes them through the static provide method to the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.IEditCompanyCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideEditCompanyCardPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideEditCompanyCardPresenterFactory implements Factory<IEditCompanyCardPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<OauthViewData> oauthViewDataProvider;

  /**
   * Stores the module and the four providers as given; no provider is called until get().
   */
  public MineModule_ProvideEditCompanyCardPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<OauthViewData> oauthViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
    this.oauthViewDataProvider = oauthViewDataProvider;
  }

  @Override
  public IEditCompanyCardPresenter get() {
    // All four providers are called on every get(), in the parameter order of the module method;
    // if one of them throws, the module is never reached.
    return provideEditCompanyCardPresenter(module, companyViewDataProvider.get(), passportViewDataProvider.get(), contactViewDataProvider.get(), oauthViewDataProvider.get());
  }

  /**
   * Same as the constructor; the provider arguments are not checked for null here.
   */
  public static MineModule_ProvideEditCompanyCardPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<OauthViewData> oauthViewDataProvider) {
    return new MineModule_ProvideEditCompanyCardPresenterFactory(module, companyViewDataProvider, passportViewDataProvider, contactViewDataProvider, oauthViewDataProvider);
  }

  /**
   * Static form used by get(); it can also be called with ready-made view data, which bypasses the
   * providers.
   */
  public static IEditCompanyCardPresenter provideEditCompanyCardPresenter(MineModule instance,
      CompanyViewData companyViewData,
      PassportViewData passportViewData,
      ContactViewData contactViewData,
      OauthViewData oauthViewData) {
    // Throws NullPointerException when provideEditCompanyCardPresenter returns null, so no null
    // presenter is handed back to Dagger.
    return Preconditions.checkNotNullFromProvides(instance.provideEditCompanyCardPresenter(companyViewData, passportViewData, contactViewData, oauthViewData));
  }
}
