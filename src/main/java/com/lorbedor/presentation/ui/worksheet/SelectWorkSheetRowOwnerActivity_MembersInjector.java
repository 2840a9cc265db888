/*
 * Hands the screen its presenter: Dagger builds this injector around a provider, and injectMembers
 * asks that provider for one presenter and writes it straight into the activity's package-visible
 * mPresenter field. The constructor and create only store the provider, so no presenter exists
 * until injectMembers runs.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectWorkSheetRowOwnerActivity_MembersInjector implements MembersInjector<SelectWorkSheetRowOwnerActivity> {
  private final Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider;

  public SelectWorkSheetRowOwnerActivity_MembersInjector(Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkSheetRowOwnerActivity> create(Provider<ISelectWorkSheetRowOwnerPresenter> mPresenterProvider) {
    return new SelectWorkSheetRowOwnerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkSheetRowOwnerActivity instance) {
    // get() runs on every injection, so whether two injected activities share one presenter is
    // decided by the provider, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectWorkSheetRowOwnerActivity instance, ISelectWorkSheetRowOwnerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
