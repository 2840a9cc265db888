/*
 * Sets CustomAddressFragment's mPresenter field: injectMembers takes a value from the provider and
 * passes it to injectMPresenter, which assigns it directly to the fragment.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomAddressFragment_MembersInjector
    implements MembersInjector<CustomAddressFragment> {
  private final Provider<ICustomAddressPresenter> mPresenterProvider;

  public CustomAddressFragment_MembersInjector(
      Provider<ICustomAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomAddressFragment> create(
      Provider<ICustomAddressPresenter> mPresenterProvider) {
    return new CustomAddressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomAddressFragment instance) {
    // The provider is asked again on every call, so whether fragments share one presenter depends
    // on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CustomAddressFragment instance,
      ICustomAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
