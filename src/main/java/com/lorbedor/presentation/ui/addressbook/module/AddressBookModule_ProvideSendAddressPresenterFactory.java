/*
 * Builds an ISendAddressPresenter by passing the CompanyViewData from its provider to
 * AddressBookModule.provideSendAddressPresenter. get() delegates to the static
 * provideSendAddressPresenter, which works on a given module and view data without a factory
 * instance.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideSendAddressPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideSendAddressPresenterFactory implements Factory<ISendAddressPresenter> {
  private final AddressBookModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public AddressBookModule_ProvideSendAddressPresenterFactory(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISendAddressPresenter get() {
    // The provider is asked on every call; neither the view data nor the presenter is kept.
    return provideSendAddressPresenter(module, companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideSendAddressPresenterFactory create(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider) {
    return new AddressBookModule_ProvideSendAddressPresenterFactory(module, companyViewDataProvider);
  }

  public static ISendAddressPresenter provideSendAddressPresenter(AddressBookModule instance, CompanyViewData companyViewData) {
    // Throws a NullPointerException if the module method returns null, so null never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSendAddressPresenter(companyViewData));
  }
}
