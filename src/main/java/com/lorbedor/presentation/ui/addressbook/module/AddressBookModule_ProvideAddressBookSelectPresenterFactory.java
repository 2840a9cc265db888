/*
 * Builds an IAddressBookSelectPresenter for Dagger. The constructor or create() captures the
 * module and a ContactViewData provider; get() resolves the provider and passes the value to the
 * static provide method, which delegates to the module and rejects a null result.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookSelectPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideAddressBookSelectPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideAddressBookSelectPresenterFactory implements Factory<IAddressBookSelectPresenter> {
  /**
   * The module does the real construction; this factory adds no logic beyond resolving arguments
   * and checking the result.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProvideAddressBookSelectPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IAddressBookSelectPresenter get() {
    // The provider is asked once per get(), so each presenter receives whatever ContactViewData
    // its binding yields at that moment.
    return provideAddressBookSelectPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProvideAddressBookSelectPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProvideAddressBookSelectPresenterFactory(module, contactViewDataProvider);
  }

  public static IAddressBookSelectPresenter provideAddressBookSelectPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never hands back a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressBookSelectPresenter(contactViewData));
  }
}
