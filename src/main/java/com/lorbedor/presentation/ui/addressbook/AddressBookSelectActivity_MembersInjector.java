/*
 * Hands AddressBookSelectActivity its presenter. injectMembers asks the Provider for an
 * IAddressBookSelectPresenter on each call and assigns it to the activity's mPresenter field
 * through injectMPresenter, which can also be called directly with a ready presenter. The
 * provider's scope decides whether repeated injections give the same instance.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookSelectPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AddressBookSelectActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AddressBookSelectActivity_MembersInjector implements MembersInjector<AddressBookSelectActivity> {
  private final Provider<IAddressBookSelectPresenter> mPresenterProvider;

  public AddressBookSelectActivity_MembersInjector(Provider<IAddressBookSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressBookSelectActivity> create(Provider<IAddressBookSelectPresenter> mPresenterProvider) {
    return new AddressBookSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressBookSelectActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddressBookSelectActivity instance, IAddressBookSelectPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
