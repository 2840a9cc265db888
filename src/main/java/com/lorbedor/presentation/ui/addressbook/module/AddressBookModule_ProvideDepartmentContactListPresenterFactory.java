/*
 * Builds an IDepartmentContactListPresenter for Dagger: the factory stores the module and a
 * ContactViewData provider, and get() resolves that provider and forwards the value to the static
 * provide method, which calls the module and rejects a null return.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideDepartmentContactListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideDepartmentContactListPresenterFactory implements Factory<IDepartmentContactListPresenter> {
  /**
   * The module that actually constructs the presenter.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProvideDepartmentContactListPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    // The provider is kept unresolved, so creating the factory does no work.
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IDepartmentContactListPresenter get() {
    // Resolves contact view data anew on each call before delegating.
    return provideDepartmentContactListPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProvideDepartmentContactListPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProvideDepartmentContactListPresenterFactory(module, contactViewDataProvider);
  }

  public static IDepartmentContactListPresenter provideDepartmentContactListPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // A null presenter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDepartmentContactListPresenter(contactViewData));
  }
}
