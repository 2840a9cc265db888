/*
 * Builds an ICompanyGroupPresenter from a group provider and a contact provider through
 * AddressBookModule.providerCompanyGroupPresenter, whose name starts with "provider" and is used
 * as it stands. get() resolves both providers and passes them to the static
 * providerCompanyGroupPresenter. That method can also be called directly with the module and ready
 * values.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyGroupPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.providerCompanyGroupPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProviderCompanyGroupPresenterFactory implements Factory<ICompanyGroupPresenter> {
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  /**
   * Only stores the providers; no view data is created until get() runs.
   */
  public AddressBookModule_ProviderCompanyGroupPresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.groupViewDataProvider = groupViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public ICompanyGroupPresenter get() {
    // Left-to-right argument evaluation asks the group provider before the contact provider. If
    // the group provider throws, the contact provider and the module are not called.
    return providerCompanyGroupPresenter(module, groupViewDataProvider.get(), contactViewDataProvider.get());
  }

  public static AddressBookModule_ProviderCompanyGroupPresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {
    return new AddressBookModule_ProviderCompanyGroupPresenterFactory(module, groupViewDataProvider, contactViewDataProvider);
  }

  public static ICompanyGroupPresenter providerCompanyGroupPresenter(AddressBookModule instance, GroupViewData groupViewData, ContactViewData contactViewData) {
    // A null result from the module becomes a NullPointerException rather than a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerCompanyGroupPresenter(groupViewData, contactViewData));
  }
}
