/*
 * Gives a SafetyCertifyDialogFragment its presenter. Each injectMembers call asks the stored
 * provider for one presenter and writes it straight into the fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.safety;

import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SafetyCertifyDialogFragment_MembersInjector implements MembersInjector<SafetyCertifyDialogFragment> {
  private final Provider<ISafetyCertifyDialogPresenter> mPresenterProvider;

  public SafetyCertifyDialogFragment_MembersInjector(Provider<ISafetyCertifyDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SafetyCertifyDialogFragment> create(Provider<ISafetyCertifyDialogPresenter> mPresenterProvider) {
    return new SafetyCertifyDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SafetyCertifyDialogFragment instance) {
    // get() runs again on every call, so injecting the same fragment twice may assign a different
    // presenter, depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SafetyCertifyDialogFragment instance, ISafetyCertifyDialogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
