/*
 * Builds an IExternalUserAddressBookPresenter by passing the ContactViewData from its provider to
 * AddressBookModule.providerIExternalUserAddressBookPresenter. get() forwards to the static method
 * of the same name, which callers holding a module and a ContactViewData can use directly.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IExternalUserAddressBookPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.providerIExternalUserAddressBookPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProviderIExternalUserAddressBookPresenterFactory implements Factory<IExternalUserAddressBookPresenter> {
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProviderIExternalUserAddressBookPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IExternalUserAddressBookPresenter get() {
    // Every call asks the contact provider again and calls the module again; no result is kept
    // between calls.
    return providerIExternalUserAddressBookPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProviderIExternalUserAddressBookPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProviderIExternalUserAddressBookPresenterFactory(module, contactViewDataProvider);
  }

  public static IExternalUserAddressBookPresenter providerIExternalUserAddressBookPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // If the module returns null, this throws a NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providerIExternalUserAddressBookPresenter(contactViewData));
  }
}
