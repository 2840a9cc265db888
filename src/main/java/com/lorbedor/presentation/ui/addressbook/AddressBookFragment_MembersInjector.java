/*
 * Dagger members injector that fills AddressBookFragment's presenter. injectMembers takes one
 * presenter from the provider on each call and passes it to the static
 * injectMAddressBookPresenter, which assigns the field directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AddressBookFragment (mAddressBookPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AddressBookFragment_MembersInjector implements MembersInjector<AddressBookFragment> {
  private final Provider<IAddressBookPresenter> mAddressBookPresenterProvider;

  public AddressBookFragment_MembersInjector(Provider<IAddressBookPresenter> mAddressBookPresenterProvider) {
    this.mAddressBookPresenterProvider = mAddressBookPresenterProvider;
  }

  public static MembersInjector<AddressBookFragment> create(Provider<IAddressBookPresenter> mAddressBookPresenterProvider) {
    return new AddressBookFragment_MembersInjector(mAddressBookPresenterProvider);
  }

  @Override
  public void injectMembers(AddressBookFragment instance) {
    // Provider.get() runs on every injection, so whether fragments share one presenter depends on
    // the provider's scope, not on this class.
    injectMAddressBookPresenter(instance, mAddressBookPresenterProvider.get());
  }

  /**
   * Public and static, so a caller can assign a presenter it already holds without going through
   * the provider.
   */
  public static void injectMAddressBookPresenter(AddressBookFragment instance, IAddressBookPresenter mAddressBookPresenter) {
    instance.mAddressBookPresenter = mAddressBookPresenter;
  }
}
