/*
 * Supplies SendAMapAddressFragment with its presenter. The injector holds a Provider of
 * ISendAddressPresenter, and each injectMembers call asks that provider for an instance and writes
 * it into the fragment's mPresenter field through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendAMapAddressFragment_MembersInjector implements MembersInjector<SendAMapAddressFragment> {
  private final Provider<ISendAddressPresenter> mPresenterProvider;

  public SendAMapAddressFragment_MembersInjector(
      Provider<ISendAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SendAMapAddressFragment> create(
      Provider<ISendAddressPresenter> mPresenterProvider) {
    return new SendAMapAddressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendAMapAddressFragment instance) {
    // The provider is queried on every call, so whether two fragments share one presenter depends
    // on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SendAMapAddressFragment instance, ISendAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
