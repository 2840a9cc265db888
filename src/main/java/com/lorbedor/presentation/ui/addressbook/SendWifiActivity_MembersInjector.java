/*
 * Provides SendWifiActivity's presenter: injectMembers takes one instance from mPersenterProvider
 * and assigns it to the mPersenter field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendWifiPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SendWifiActivity (mPersenter). Those fields must
 * therefore stay non-private.
 */
public final class SendWifiActivity_MembersInjector implements MembersInjector<SendWifiActivity> {
  private final Provider<ISendWifiPresenter> mPersenterProvider;

  public SendWifiActivity_MembersInjector(Provider<ISendWifiPresenter> mPersenterProvider) {
    this.mPersenterProvider = mPersenterProvider;
  }

  public static MembersInjector<SendWifiActivity> create(Provider<ISendWifiPresenter> mPersenterProvider) {
    return new SendWifiActivity_MembersInjector(mPersenterProvider);
  }

  @Override
  public void injectMembers(SendWifiActivity instance) {
    // Each call asks the provider again and overwrites the field.
    injectMPersenter(instance, mPersenterProvider.get());
  }

  /**
   * Static so a presenter already at hand can be assigned directly.
   */
  public static void injectMPersenter(SendWifiActivity instance, ISendWifiPresenter mPersenter) {
    instance.mPersenter = mPersenter;
  }
}
