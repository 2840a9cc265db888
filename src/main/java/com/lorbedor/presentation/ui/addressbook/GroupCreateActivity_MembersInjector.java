/*
 * Sets the presenter field of GroupCreateActivity. create wraps a Provider. Each injectMembers
 * call asks that provider for one IGroupCreatePresenter and passes it to the static
 * injectMGroupCreatePresenter, which callers that already hold a presenter can also use directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupCreatePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of GroupCreateActivity (mGroupCreatePresenter). Those fields must
 * therefore stay non-private.
 */
public final class GroupCreateActivity_MembersInjector implements MembersInjector<GroupCreateActivity> {
  /**
   * Asked once on every injectMembers call, so the provider's scope decides whether two injected
   * activities share one presenter.
   */
  private final Provider<IGroupCreatePresenter> mGroupCreatePresenterProvider;

  public GroupCreateActivity_MembersInjector(Provider<IGroupCreatePresenter> mGroupCreatePresenterProvider) {
    this.mGroupCreatePresenterProvider = mGroupCreatePresenterProvider;
  }

  public static MembersInjector<GroupCreateActivity> create(Provider<IGroupCreatePresenter> mGroupCreatePresenterProvider) {
    return new GroupCreateActivity_MembersInjector(mGroupCreatePresenterProvider);
  }

  @Override
  public void injectMembers(GroupCreateActivity instance) {
    injectMGroupCreatePresenter(instance, mGroupCreatePresenterProvider.get());
  }

  public static void injectMGroupCreatePresenter(GroupCreateActivity instance, IGroupCreatePresenter mGroupCreatePresenter) {
    // Plain assignment with no null check; a null presenter is stored as given.
    instance.mGroupCreatePresenter = mGroupCreatePresenter;
  }
}
