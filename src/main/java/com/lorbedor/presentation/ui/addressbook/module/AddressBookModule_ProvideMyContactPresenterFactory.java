/*
 * Builds an IMyContactPresenter by passing the ContactViewData from its provider to
 * AddressBookModule.provideMyContactPresenter. get() forwards to the static
 * provideMyContactPresenter, which needs only the module and an already resolved ContactViewData.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideMyContactPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideMyContactPresenterFactory implements Factory<IMyContactPresenter> {
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProvideMyContactPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IMyContactPresenter get() {
    // Each call fetches the view data again and builds a presenter through the module; nothing is
    // cached here.
    return provideMyContactPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProvideMyContactPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProvideMyContactPresenterFactory(module, contactViewDataProvider);
  }

  public static IMyContactPresenter provideMyContactPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // A null presenter from the module ends here in a NullPointerException, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMyContactPresenter(contactViewData));
  }
}
