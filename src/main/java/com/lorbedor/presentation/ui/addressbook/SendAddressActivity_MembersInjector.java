/*
 * Gives SendAddressActivity its presenter by taking one instance from mPresenterProvider on each
 * injectMembers call and assigning it to the field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SendAddressActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class SendAddressActivity_MembersInjector implements MembersInjector<SendAddressActivity> {
  private final Provider<ISendAddressPresenter> mPresenterProvider;

  public SendAddressActivity_MembersInjector(Provider<ISendAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SendAddressActivity> create(Provider<ISendAddressPresenter> mPresenterProvider) {
    return new SendAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendAddressActivity instance) {
    // One get() per call, so a second injection replaces the presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static entry point that assigns a presenter that was already obtained.
   */
  public static void injectMPresenter(SendAddressActivity instance, ISendAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
