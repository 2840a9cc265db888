/*
 * Sets GroupDetailActivity's presenter field. injectMembers takes one presenter from the provider
 * on each call and passes it to the static injectMGroupDetailPresenter. Callers that already hold
 * a presenter can call that method directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of GroupDetailActivity (mGroupDetailPresenter). Those fields must
 * therefore stay non-private.
 */
public final class GroupDetailActivity_MembersInjector implements MembersInjector<GroupDetailActivity> {
  /**
   * Asked once per injectMembers call; its scope decides whether instances share a presenter.
   */
  private final Provider<IGroupDetailPresenter> mGroupDetailPresenterProvider;

  public GroupDetailActivity_MembersInjector(Provider<IGroupDetailPresenter> mGroupDetailPresenterProvider) {
    this.mGroupDetailPresenterProvider = mGroupDetailPresenterProvider;
  }

  public static MembersInjector<GroupDetailActivity> create(Provider<IGroupDetailPresenter> mGroupDetailPresenterProvider) {
    return new GroupDetailActivity_MembersInjector(mGroupDetailPresenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailActivity instance) {
    injectMGroupDetailPresenter(instance, mGroupDetailPresenterProvider.get());
  }

  public static void injectMGroupDetailPresenter(GroupDetailActivity instance, IGroupDetailPresenter mGroupDetailPresenter) {
    // Plain assignment with no null check; a null presenter is stored as given.
    instance.mGroupDetailPresenter = mGroupDetailPresenter;
  }
}
