/*
 * Builds an ISendWifiPresenter by passing the CompanyViewData from its provider to
 * AddressBookModule.provideSendWifiPresenter. get() goes through the static
 * provideSendWifiPresenter, which needs only the module and a resolved CompanyViewData.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendWifiPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideSendWifiPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideSendWifiPresenterFactory implements Factory<ISendWifiPresenter> {
  private final AddressBookModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public AddressBookModule_ProvideSendWifiPresenterFactory(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISendWifiPresenter get() {
    // Each call fetches the view data again and asks the module for a new result; nothing is
    // cached.
    return provideSendWifiPresenter(module, companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideSendWifiPresenterFactory create(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProvideSendWifiPresenterFactory(module, companyViewDataProvider);
  }

  public static ISendWifiPresenter provideSendWifiPresenter(AddressBookModule instance, CompanyViewData companyViewData) {
    // If the module returns null, a NullPointerException is thrown here instead.
    return Preconditions.checkNotNullFromProvides(instance.provideSendWifiPresenter(companyViewData));
  }
}
