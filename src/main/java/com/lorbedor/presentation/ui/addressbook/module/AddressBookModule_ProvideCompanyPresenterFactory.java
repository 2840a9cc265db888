/*
 * Builds an ICompanyPresenter for Dagger from contact and invitation view data. The factory keeps
 * the module and two providers; get() resolves both and passes them to the static provide method,
 * which calls the module and refuses a null result.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideCompanyPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideCompanyPresenterFactory implements Factory<ICompanyPresenter> {
  /**
   * The module whose provideCompanyPresenter does the construction.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  /**
   * Keeps provider references only; nothing is resolved until get().
   */
  public AddressBookModule_ProvideCompanyPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public ICompanyPresenter get() {
    // Contact view data is resolved before invitation view data, because Java evaluates arguments
    // left to right; both are fetched again on every call.
    return provideCompanyPresenter(module, contactViewDataProvider.get(), invitationViewDataProvider.get());
  }

  public static AddressBookModule_ProvideCompanyPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    return new AddressBookModule_ProvideCompanyPresenterFactory(module, contactViewDataProvider, invitationViewDataProvider);
  }

  public static ICompanyPresenter provideCompanyPresenter(AddressBookModule instance, ContactViewData contactViewData, InvitationViewData invitationViewData) {
    // Throws NullPointerException if the module yields null, rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyPresenter(contactViewData, invitationViewData));
  }
}
