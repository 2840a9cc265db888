/*
 * Dagger member injector for GroupMemberSelectFragment: it holds a provider of the member
 * presenter, and on each injectMembers call it asks the provider for an instance and writes it
 * straight into the fragment's mGroupMemberPresenter field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberSelectPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of GroupMemberSelectFragment (mGroupMemberPresenter). Those fields must
 * therefore stay non-private.
 */
public final class GroupMemberSelectFragment_MembersInjector implements MembersInjector<GroupMemberSelectFragment> {
  private final Provider<IGroupMemberSelectPresenter> mGroupMemberPresenterProvider;

  public GroupMemberSelectFragment_MembersInjector(Provider<IGroupMemberSelectPresenter> mGroupMemberPresenterProvider) {
    this.mGroupMemberPresenterProvider = mGroupMemberPresenterProvider;
  }

  public static MembersInjector<GroupMemberSelectFragment> create(Provider<IGroupMemberSelectPresenter> mGroupMemberPresenterProvider) {
    return new GroupMemberSelectFragment_MembersInjector(mGroupMemberPresenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberSelectFragment instance) {
    // The provider is queried on every call, so whether one presenter is shared depends on the
    // provider's scope.
    injectMGroupMemberPresenter(instance, mGroupMemberPresenterProvider.get());
  }

  public static void injectMGroupMemberPresenter(GroupMemberSelectFragment instance, IGroupMemberSelectPresenter mGroupMemberPresenter) {
    instance.mGroupMemberPresenter = mGroupMemberPresenter;
  }
}
