/*
 * Builds an IContactMoreInfoPresenter for Dagger: get() resolves the stored ContactViewData
 * provider and passes the value through the static provide method to the module, which must not
 * return null.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactMoreInfoPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideContactMoreInfoPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideContactMoreInfoPresenterFactory implements Factory<IContactMoreInfoPresenter> {
  /**
   * The module that creates the presenter; the factory only supplies its argument.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProvideContactMoreInfoPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IContactMoreInfoPresenter get() {
    // A fresh provider lookup happens on every call, so the view data is whatever the binding
    // supplies at that time.
    return provideContactMoreInfoPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProvideContactMoreInfoPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProvideContactMoreInfoPresenterFactory(module, contactViewDataProvider);
  }

  public static IContactMoreInfoPresenter provideContactMoreInfoPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactMoreInfoPresenter(contactViewData));
  }
}
