/*
 * Builds an IInviteRecordsPresenter by passing the InvitationViewData from its provider to
 * AddressBookModule.provideInviteRecordsPresenter. get() delegates to the static
 * provideInviteRecordsPresenter, which a caller that already holds the module and the view data
 * can also call directly. create() is a static shortcut for the constructor.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteRecordsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideInviteRecordsPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideInviteRecordsPresenterFactory implements Factory<IInviteRecordsPresenter> {
  private final AddressBookModule module;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  public AddressBookModule_ProvideInviteRecordsPresenterFactory(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public IInviteRecordsPresenter get() {
    // Asks the provider for a value on every call; the factory caches neither the view data nor
    // the presenter it returns.
    return provideInviteRecordsPresenter(module, invitationViewDataProvider.get());
  }

  public static AddressBookModule_ProvideInviteRecordsPresenterFactory create(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider) {
    return new AddressBookModule_ProvideInviteRecordsPresenterFactory(module, invitationViewDataProvider);
  }

  public static IInviteRecordsPresenter provideInviteRecordsPresenter(AddressBookModule instance, InvitationViewData invitationViewData) {
    // A null from the module method is rejected here with a NullPointerException rather than
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideInviteRecordsPresenter(invitationViewData));
  }
}
