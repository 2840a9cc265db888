/*
 * Sets QRCodeScannerActivity's mPresenter from a provider. injectMembers fetches one presenter per
 * call and passes it to injectMPresenter, which does the assignment and can also be called
 * directly.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of QRCodeScannerActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class QRCodeScannerActivity_MembersInjector implements MembersInjector<QRCodeScannerActivity> {
  /**
   * Kept for the injector's life and asked once per injectMembers call.
   */
  private final Provider<IQRScannerPresenter> mPresenterProvider;

  public QRCodeScannerActivity_MembersInjector(Provider<IQRScannerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QRCodeScannerActivity> create(Provider<IQRScannerPresenter> mPresenterProvider) {
    return new QRCodeScannerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QRCodeScannerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(QRCodeScannerActivity instance, IQRScannerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
