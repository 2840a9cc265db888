/*
 * Builds an IChooseCompanyPresenter for Dagger: the factory stores the module and a
 * CompanyViewData provider, and get() resolves that provider before calling the static provide
 * method, which delegates to the module.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IChooseCompanyPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideChooseCompanyPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideChooseCompanyPresenterFactory implements Factory<IChooseCompanyPresenter> {
  /**
   * The module that actually creates the presenter; this class only forwards to it.
   */
  private final AddressBookModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public AddressBookModule_ProvideChooseCompanyPresenterFactory(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IChooseCompanyPresenter get() {
    // Company view data is resolved on every call, not once when the factory is built.
    return provideChooseCompanyPresenter(module, companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideChooseCompanyPresenterFactory create(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProvideChooseCompanyPresenterFactory(module, companyViewDataProvider);
  }

  public static IChooseCompanyPresenter provideChooseCompanyPresenter(AddressBookModule instance, CompanyViewData companyViewData) {
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseCompanyPresenter(companyViewData));
  }
}
