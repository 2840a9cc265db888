/*
 * Supplies the invite-extend presenter for injection. get pulls an InvitationViewData,
 * CompanyViewData and PassportViewData from the stored providers. It passes them, with the stored
 * AddressBookModule, to the static provideInviteExtendPresenter, which calls the module and
 * refuses a null result. create is a static shortcut for the constructor, which only stores its
 * four arguments. Nothing is cached here, so each get call asks every provider and the module
 * again.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteExtendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookModule_ProvideInviteExtendPresenterFactory
    implements Factory<IInviteExtendPresenter> {
  private final AddressBookModule module;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  public AddressBookModule_ProvideInviteExtendPresenterFactory(
      AddressBookModule module,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IInviteExtendPresenter get() {
    // Arguments follow the module method's parameter order: invitation, company, passport.
    return provideInviteExtendPresenter(
        module,
        invitationViewDataProvider.get(),
        companyViewDataProvider.get(),
        passportViewDataProvider.get());
  }

  public static AddressBookModule_ProvideInviteExtendPresenterFactory create(
      AddressBookModule module,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    return new AddressBookModule_ProvideInviteExtendPresenterFactory(
        module, invitationViewDataProvider, companyViewDataProvider, passportViewDataProvider);
  }

  public static IInviteExtendPresenter provideInviteExtendPresenter(
      AddressBookModule instance,
      InvitationViewData invitationViewData,
      CompanyViewData companyViewData,
      PassportViewData passportViewData) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideInviteExtendPresenter(
            invitationViewData, companyViewData, passportViewData));
  }
}
