/*
 * Builds an IOtherCollaboratorsPresenter by passing the ContactViewData from its provider to
 * AddressBookModule.providerOtherCollaboratorsPresenter. get() delegates to the static
 * providerOtherCollaboratorsPresenter, which can also run without a factory instance.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IOtherCollaboratorsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.providerOtherCollaboratorsPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProviderOtherCollaboratorsPresenterFactory implements Factory<IOtherCollaboratorsPresenter> {
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProviderOtherCollaboratorsPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IOtherCollaboratorsPresenter get() {
    // The provider is asked again each time, and nothing is cached.
    return providerOtherCollaboratorsPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProviderOtherCollaboratorsPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProviderOtherCollaboratorsPresenterFactory(module, contactViewDataProvider);
  }

  public static IOtherCollaboratorsPresenter providerOtherCollaboratorsPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // A null presenter from the module ends here in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerOtherCollaboratorsPresenter(contactViewData));
  }
}
