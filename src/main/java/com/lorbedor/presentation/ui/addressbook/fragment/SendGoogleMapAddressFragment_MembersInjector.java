/*
 * Supplies SendGoogleMapAddressFragment with its presenter. The injector holds a Provider of
 * ISendAddressPresenter, and each injectMembers call asks that provider for an instance and
 * assigns it to the fragment's mPresenter field through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendGoogleMapAddressFragment_MembersInjector implements MembersInjector<SendGoogleMapAddressFragment> {
  private final Provider<ISendAddressPresenter> mPresenterProvider;

  public SendGoogleMapAddressFragment_MembersInjector(
      Provider<ISendAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SendGoogleMapAddressFragment> create(
      Provider<ISendAddressPresenter> mPresenterProvider) {
    return new SendGoogleMapAddressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendGoogleMapAddressFragment instance) {
    // The provider is queried on each injection, so whether fragments share one presenter depends
    // on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SendGoogleMapAddressFragment instance,
      ISendAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
