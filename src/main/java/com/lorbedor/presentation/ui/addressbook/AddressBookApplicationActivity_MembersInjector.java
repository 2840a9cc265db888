/*
 * Fills the activity's presenter: injectMembers takes one presenter from the provider and stores
 * it through the static injectMPresenter. That static method can also be called on its own with a
 * presenter already in hand.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookApplicationPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AddressBookApplicationActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AddressBookApplicationActivity_MembersInjector implements MembersInjector<AddressBookApplicationActivity> {
  private final Provider<IAddressBookApplicationPresenter> mPresenterProvider;

  public AddressBookApplicationActivity_MembersInjector(Provider<IAddressBookApplicationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressBookApplicationActivity> create(Provider<IAddressBookApplicationPresenter> mPresenterProvider) {
    return new AddressBookApplicationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressBookApplicationActivity instance) {
    // The provider is queried on every injection; whether it returns a fresh presenter or a shared
    // one depends on its binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddressBookApplicationActivity instance, IAddressBookApplicationPresenter mPresenter) {
    // Direct assignment with no null check; a null presenter is stored as is.
    instance.mPresenter = mPresenter;
  }
}
