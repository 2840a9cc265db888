/*
 * Builds an IInviteContactsPresenter for Dagger from invitation view data and a ContactPatch. The
 * factory keeps the module and two providers; get() resolves both and passes them to the static
 * provide method, which delegates to the module and rejects a null result.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteContactsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideInviteContactsPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideInviteContactsPresenterFactory implements Factory<IInviteContactsPresenter> {
  /**
   * The module whose provideInviteContactsPresenter does the construction.
   */
  private final AddressBookModule module;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  private final Provider<ContactPatch> contactPatchProvider;

  /**
   * Stores references without resolving or checking them; a null provider fails only when get()
   * calls it.
   */
  public AddressBookModule_ProvideInviteContactsPresenterFactory(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider, Provider<ContactPatch> contactPatchProvider) {
    this.module = module;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.contactPatchProvider = contactPatchProvider;
  }

  @Override
  public IInviteContactsPresenter get() {
    // Invitation view data is resolved before the ContactPatch, following left-to-right argument
    // order; both are obtained again on every call.
    return provideInviteContactsPresenter(module, invitationViewDataProvider.get(), contactPatchProvider.get());
  }

  public static AddressBookModule_ProvideInviteContactsPresenterFactory create(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider, Provider<ContactPatch> contactPatchProvider) {
    // Static alternative to the constructor, taking the same arguments in the same order.
    return new AddressBookModule_ProvideInviteContactsPresenterFactory(module, invitationViewDataProvider, contactPatchProvider);
  }

  public static IInviteContactsPresenter provideInviteContactsPresenter(AddressBookModule instance, InvitationViewData invitationViewData, ContactPatch contactPatch) {
    // Usable without a factory when instances are at hand; a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInviteContactsPresenter(invitationViewData, contactPatch));
  }
}
