/*
 * Builds an IUsingLinksPresenter by passing the InvitationViewData from its provider to
 * AddressBookModule.provideUsingLinksPresenter. get() delegates to the static
 * provideUsingLinksPresenter, which can be called without a factory when the module and the view
 * data are already resolved.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IUsingLinksPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideUsingLinksPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideUsingLinksPresenterFactory implements Factory<IUsingLinksPresenter> {
  private final AddressBookModule module;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  public AddressBookModule_ProvideUsingLinksPresenterFactory(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public IUsingLinksPresenter get() {
    // The provider is asked again on every call; the factory keeps no presenter between calls.
    return provideUsingLinksPresenter(module, invitationViewDataProvider.get());
  }

  public static AddressBookModule_ProvideUsingLinksPresenterFactory create(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider) {
    return new AddressBookModule_ProvideUsingLinksPresenterFactory(module, invitationViewDataProvider);
  }

  public static IUsingLinksPresenter provideUsingLinksPresenter(AddressBookModule instance, InvitationViewData invitationViewData) {
    // A null from the module method ends in a NullPointerException, so get() returns only non-null
    // presenters.
    return Preconditions.checkNotNullFromProvides(instance.provideUsingLinksPresenter(invitationViewData));
  }
}
