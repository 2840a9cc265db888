/*
 * Gives NFCReaderActivity its QR scanner presenter: injectMembers takes one from the provider and
 * stores it through the static injectMPresenter, which callers can also use directly.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of NFCReaderActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class NFCReaderActivity_MembersInjector implements MembersInjector<NFCReaderActivity> {
  private final Provider<IQRScannerPresenter> mPresenterProvider;

  public NFCReaderActivity_MembersInjector(Provider<IQRScannerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NFCReaderActivity> create(Provider<IQRScannerPresenter> mPresenterProvider) {
    return new NFCReaderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NFCReaderActivity instance) {
    // The provider is asked on each call, so whether the same presenter is reused depends on its
    // binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NFCReaderActivity instance, IQRScannerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
