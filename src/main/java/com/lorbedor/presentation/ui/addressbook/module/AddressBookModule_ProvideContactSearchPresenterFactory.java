/*
 * Builds an IContactSearchPresenter for Dagger from contact and invitation view data. The
 * constructor or create() captures the module and two providers; get() resolves them in order and
 * hands the results to the static provide method, which delegates to the module and rejects null.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactSearchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideContactSearchPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideContactSearchPresenterFactory implements Factory<IContactSearchPresenter> {
  /**
   * The module that performs the construction; reused by every get().
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  /**
   * Only stores references; a null provider fails later, when get() calls it.
   */
  public AddressBookModule_ProvideContactSearchPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public IContactSearchPresenter get() {
    // Contact view data is resolved first, then invitation view data, following Java's
    // left-to-right argument order.
    return provideContactSearchPresenter(module, contactViewDataProvider.get(), invitationViewDataProvider.get());
  }

  public static AddressBookModule_ProvideContactSearchPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    // Equivalent to the constructor; it exists so callers need not use new.
    return new AddressBookModule_ProvideContactSearchPresenterFactory(module, contactViewDataProvider, invitationViewDataProvider);
  }

  public static IContactSearchPresenter provideContactSearchPresenter(AddressBookModule instance, ContactViewData contactViewData, InvitationViewData invitationViewData) {
    // Usable with instances already at hand; a null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactSearchPresenter(contactViewData, invitationViewData));
  }
}
