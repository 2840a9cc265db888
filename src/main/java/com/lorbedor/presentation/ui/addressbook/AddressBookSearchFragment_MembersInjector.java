/*
 * Dagger members injector that fills AddressBookSearchFragment's search presenter. injectMembers
 * takes one presenter from the provider on each call and passes it to the static
 * injectMSearchPresenter, which assigns the field directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressbookSearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AddressBookSearchFragment (mSearchPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AddressBookSearchFragment_MembersInjector implements MembersInjector<AddressBookSearchFragment> {
  private final Provider<IAddressbookSearchPresenter> mSearchPresenterProvider;

  public AddressBookSearchFragment_MembersInjector(Provider<IAddressbookSearchPresenter> mSearchPresenterProvider) {
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  public static MembersInjector<AddressBookSearchFragment> create(Provider<IAddressbookSearchPresenter> mSearchPresenterProvider) {
    return new AddressBookSearchFragment_MembersInjector(mSearchPresenterProvider);
  }

  @Override
  public void injectMembers(AddressBookSearchFragment instance) {
    // get() runs on every injection; whether fragments share an instance depends on the provider's
    // scope.
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
  }

  /**
   * Public and static, so a caller can assign a presenter it already holds without the provider.
   */
  public static void injectMSearchPresenter(AddressBookSearchFragment instance, IAddressbookSearchPresenter mSearchPresenter) {
    instance.mSearchPresenter = mSearchPresenter;
  }
}
