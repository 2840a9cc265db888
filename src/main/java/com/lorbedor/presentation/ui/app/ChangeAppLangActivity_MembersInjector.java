/*
 * Injects the IChangeAppLangPresenter into ChangeAppLangActivity's mPresenter field. Each
 * injectMembers call asks the provider for an instance through get(), and the static
 * injectMPresenter writes it straight into the field, so whether activities share a presenter
 * depends on the provider given to the constructor.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IChangeAppLangPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAppLangActivity_MembersInjector implements MembersInjector<ChangeAppLangActivity> {
  private final Provider<IChangeAppLangPresenter> mPresenterProvider;

  public ChangeAppLangActivity_MembersInjector(Provider<IChangeAppLangPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeAppLangActivity> create(Provider<IChangeAppLangPresenter> mPresenterProvider) {
    return new ChangeAppLangActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeAppLangActivity instance) {
    // The provider is queried on every injection, not once when the injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChangeAppLangActivity instance, IChangeAppLangPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
