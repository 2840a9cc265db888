/*
 * Gives CopyWorkSheetActivity its presenter. injectMembers asks the held provider for a presenter
 * and writes it straight into the activity's package-visible mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CopyWorkSheetActivity_MembersInjector implements MembersInjector<CopyWorkSheetActivity> {
  private final Provider<ICopyWorkSheetPresenter> mPresenterProvider;

  public CopyWorkSheetActivity_MembersInjector(Provider<ICopyWorkSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CopyWorkSheetActivity> create(Provider<ICopyWorkSheetPresenter> mPresenterProvider) {
    return new CopyWorkSheetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CopyWorkSheetActivity instance) {
    // The provider is queried on every call, not once when the injector is built. Whether each
    // call yields a new presenter depends on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CopyWorkSheetActivity instance, ICopyWorkSheetPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
