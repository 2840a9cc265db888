/*
 * Assigns the fragment's presenter from a Provider. create wraps the provider in a new injector.
 * injectMembers asks the provider for one instance on each call and hands it to injectMPresenter,
 * which writes the field directly.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IExternalUserAddressBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ExternalUserAddressBookFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ExternalUserAddressBookFragment_MembersInjector implements MembersInjector<ExternalUserAddressBookFragment> {
  private final Provider<IExternalUserAddressBookPresenter> mPresenterProvider;

  public ExternalUserAddressBookFragment_MembersInjector(Provider<IExternalUserAddressBookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExternalUserAddressBookFragment> create(Provider<IExternalUserAddressBookPresenter> mPresenterProvider) {
    return new ExternalUserAddressBookFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExternalUserAddressBookFragment instance) {
    // get() runs on every call, so whether fragments share one presenter depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller can set the field with any presenter without going through a Provider.
   */
  public static void injectMPresenter(ExternalUserAddressBookFragment instance, IExternalUserAddressBookPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
