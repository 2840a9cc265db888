/*
 * Supplies the presenter to SelectCompanyFragment. create wraps a provider, and each injectMembers
 * call takes one presenter from it and assigns it to the fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectCompanyFragment_MembersInjector implements MembersInjector<SelectCompanyFragment> {
  /**
   * Read on every injection, so the provider's scope decides whether presenters are shared.
   */
  private final Provider<ISelectCompanyPresenter> mPresenterProvider;

  public SelectCompanyFragment_MembersInjector(Provider<ISelectCompanyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectCompanyFragment> create(Provider<ISelectCompanyPresenter> mPresenterProvider) {
    return new SelectCompanyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCompanyFragment instance) {
    // Called from the fragment's initInjector through the Dagger component.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectCompanyFragment instance, ISelectCompanyPresenter mPresenter) {
    // A direct field write, so mPresenter must stay non-private.
    instance.mPresenter = mPresenter;
  }
}
