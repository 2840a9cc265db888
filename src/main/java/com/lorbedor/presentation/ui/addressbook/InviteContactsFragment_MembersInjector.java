/*
 * Supplies InviteContactsFragment with its presenter. The Provider given at construction is asked
 * for an instance on each injectMembers call, and the static injectMPresenter writes that instance
 * straight into the fragment's field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteContactsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of InviteContactsFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class InviteContactsFragment_MembersInjector implements MembersInjector<InviteContactsFragment> {
  private final Provider<IInviteContactsPresenter> mPresenterProvider;

  public InviteContactsFragment_MembersInjector(Provider<IInviteContactsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteContactsFragment> create(Provider<IInviteContactsPresenter> mPresenterProvider) {
    return new InviteContactsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteContactsFragment instance) {
    // Calls Provider.get once per injection. Whether this yields a new or a shared presenter
    // depends on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InviteContactsFragment instance, IInviteContactsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
