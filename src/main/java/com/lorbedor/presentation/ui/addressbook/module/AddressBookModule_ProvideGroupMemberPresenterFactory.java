/*
 * Builds an IGroupMemberPresenter for Dagger from group, group-member and invitation view data.
 * The constructor or create() keeps the module and three providers. get() resolves the providers
 * and passes the values to the static provide method, which calls the module and throws if it
 * returns null.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.group.GroupMemberViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideGroupMemberPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideGroupMemberPresenterFactory implements Factory<IGroupMemberPresenter> {
  /**
   * The module whose method does the actual construction.
   */
  private final AddressBookModule module;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<GroupMemberViewData> groupMemberViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  /**
   * Stores the three providers unresolved; a null one fails only when get() reaches it.
   */
  public AddressBookModule_ProvideGroupMemberPresenterFactory(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<GroupMemberViewData> groupMemberViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.groupViewDataProvider = groupViewDataProvider;
    this.groupMemberViewDataProvider = groupMemberViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public IGroupMemberPresenter get() {
    // Resolution order is group, group member, then invitation; if one provider throws, the ones
    // after it are not called and no presenter is built.
    return provideGroupMemberPresenter(module, groupViewDataProvider.get(), groupMemberViewDataProvider.get(), invitationViewDataProvider.get());
  }

  public static AddressBookModule_ProvideGroupMemberPresenterFactory create(AddressBookModule module, Provider<GroupViewData> groupViewDataProvider, Provider<GroupMemberViewData> groupMemberViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    // Static equivalent of the constructor; the argument order must match the provider types
    // exactly.
    return new AddressBookModule_ProvideGroupMemberPresenterFactory(module, groupViewDataProvider, groupMemberViewDataProvider, invitationViewDataProvider);
  }

  public static IGroupMemberPresenter provideGroupMemberPresenter(AddressBookModule instance, GroupViewData groupViewData, GroupMemberViewData groupMemberViewData, InvitationViewData invitationViewData) {
    // Can be used with instances already in hand; a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupMemberPresenter(groupViewData, groupMemberViewData, invitationViewData));
  }
}
