/*
 * Supplies OCRScanResultListActivity with its IOCRScanResultListPresenter: injectMembers() takes
 * one from the provider and hands it to the static injectMPresenter(), which can also be called on
 * its own with a presenter obtained elsewhere.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class OCRScanResultListActivity_MembersInjector implements MembersInjector<OCRScanResultListActivity> {
  private final Provider<IOCRScanResultListPresenter> mPresenterProvider;

  public OCRScanResultListActivity_MembersInjector(Provider<IOCRScanResultListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OCRScanResultListActivity> create(Provider<IOCRScanResultListPresenter> mPresenterProvider) {
    return new OCRScanResultListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OCRScanResultListActivity instance) {
    // get() runs once per injection, so whether two activities share a presenter depends on how
    // the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OCRScanResultListActivity instance, IOCRScanResultListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
