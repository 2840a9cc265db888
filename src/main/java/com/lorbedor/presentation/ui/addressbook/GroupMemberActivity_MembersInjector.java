/*
 * Sets GroupMemberActivity's mPresenter. injectMembers takes one presenter from the provider on
 * each call and passes it to the static injectMPresenter. Callers that already hold a presenter
 * can use that method directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of GroupMemberActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {
  /**
   * Asked once per injectMembers call, so scoping is left to the provider.
   */
  private final Provider<IGroupMemberPresenter> mPresenterProvider;

  public GroupMemberActivity_MembersInjector(Provider<IGroupMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupMemberActivity> create(Provider<IGroupMemberPresenter> mPresenterProvider) {
    return new GroupMemberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GroupMemberActivity instance, IGroupMemberPresenter mPresenter) {
    // Plain assignment with no null check; a null presenter is stored as given.
    instance.mPresenter = mPresenter;
  }
}
