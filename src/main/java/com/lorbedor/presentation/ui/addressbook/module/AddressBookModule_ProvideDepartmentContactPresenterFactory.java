/*
 * Builds an IDepartmentContactPresenter for Dagger: get() resolves the ContactViewData provider,
 * then the static provide method calls the module with it and rejects a null result.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideDepartmentContactPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideDepartmentContactPresenterFactory implements Factory<IDepartmentContactPresenter> {
  /**
   * The module holding the real provide method; this factory only forwards to it.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  public AddressBookModule_ProvideDepartmentContactPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    // Stored unresolved, so nothing is looked up until get() runs.
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public IDepartmentContactPresenter get() {
    // Each call fetches contact view data from the provider again.
    return provideDepartmentContactPresenter(module, contactViewDataProvider.get());
  }

  public static AddressBookModule_ProvideDepartmentContactPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProvideDepartmentContactPresenterFactory(module, contactViewDataProvider);
  }

  public static IDepartmentContactPresenter provideDepartmentContactPresenter(AddressBookModule instance, ContactViewData contactViewData) {
    // Throws NullPointerException if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideDepartmentContactPresenter(contactViewData));
  }
}
