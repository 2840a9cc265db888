/*
 * Builds an IGroupSettingPresenter for Dagger from four dependencies: group, chat, invitation and
 * company view data. The constructor or create() captures the module and one provider for each.
 * get() resolves them and passes the values to the static provide method, which calls the module
 * and refuses a null result.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupSettingPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideGroupSettingPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideGroupSettingPresenterFactory implements Factory<IGroupSettingPresenter> {
  /**
   * The module that performs construction; the same instance serves every get().
   */
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Only stores references; no provider is called or checked here, so a null one surfaces only in
   * get().
   */
  public AddressBookModule_ProvideGroupSettingPresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<ChatViewData> chatViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.groupViewDataProvider = groupViewDataProvider;
    this.chatViewDataProvider = chatViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IGroupSettingPresenter get() {
    // Java evaluates arguments left to right, so providers are asked in the order group, chat,
    // invitation, company; an exception from one skips the rest and the module call.
    return provideGroupSettingPresenter(module, groupViewDataProvider.get(), chatViewDataProvider.get(), invitationViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static AddressBookModule_ProvideGroupSettingPresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<ChatViewData> chatViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    // Same as the constructor; the four providers must be passed in this order.
    return new AddressBookModule_ProvideGroupSettingPresenterFactory(module, groupViewDataProvider, chatViewDataProvider, invitationViewDataProvider, companyViewDataProvider);
  }

  public static IGroupSettingPresenter provideGroupSettingPresenter(AddressBookModule instance, GroupViewData groupViewData, ChatViewData chatViewData, InvitationViewData invitationViewData, CompanyViewData companyViewData) {
    // Accepts ready instances directly; throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupSettingPresenter(groupViewData, chatViewData, invitationViewData, companyViewData));
  }
}
