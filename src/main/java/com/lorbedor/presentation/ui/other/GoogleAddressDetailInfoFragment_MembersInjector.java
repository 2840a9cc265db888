/*
 * Dagger members injector that fills the fragment's mPresenter field. injectMembers takes a
 * presenter from the provider on each call and passes it to injectMPresenter, which assigns it
 * directly. create() is a static factory equivalent to the constructor.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IAddressDetailInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleAddressDetailInfoFragment_MembersInjector
    implements MembersInjector<GoogleAddressDetailInfoFragment> {
  private final Provider<IAddressDetailInfoPresenter> mPresenterProvider;

  public GoogleAddressDetailInfoFragment_MembersInjector(
      Provider<IAddressDetailInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoogleAddressDetailInfoFragment> create(
      Provider<IAddressDetailInfoPresenter> mPresenterProvider) {
    return new GoogleAddressDetailInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoogleAddressDetailInfoFragment instance) {
    // get() is called for every injection, so whether fragments share one presenter depends on the
    // scope of the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      GoogleAddressDetailInfoFragment instance,
      IAddressDetailInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
