/*
 * Builds an IAddressBookApplicationPresenter by passing the CompanyViewData from its provider to
 * AddressBookModule.providerIAddressBookApplicationPresenter. get() forwards to the static
 * providerIAddressBookApplicationPresenter, which takes the module and the view data as arguments
 * and so can run without a factory instance.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookApplicationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.providerIAddressBookApplicationPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProviderIAddressBookApplicationPresenterFactory implements Factory<IAddressBookApplicationPresenter> {
  private final AddressBookModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public AddressBookModule_ProviderIAddressBookApplicationPresenterFactory(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IAddressBookApplicationPresenter get() {
    // The company view data is fetched again on each call, and the module is asked for a fresh
    // result each time; this factory caches nothing.
    return providerIAddressBookApplicationPresenter(module, companyViewDataProvider.get());
  }

  public static AddressBookModule_ProviderIAddressBookApplicationPresenterFactory create(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProviderIAddressBookApplicationPresenterFactory(module, companyViewDataProvider);
  }

  public static IAddressBookApplicationPresenter providerIAddressBookApplicationPresenter(AddressBookModule instance, CompanyViewData companyViewData) {
    // A null from the module method is rejected with a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.providerIAddressBookApplicationPresenter(companyViewData));
  }
}
