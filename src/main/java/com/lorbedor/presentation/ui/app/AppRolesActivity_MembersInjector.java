/*
 * Sets AppRolesActivity's presenter field from a Dagger Provider. injectMembers requests a
 * presenter and passes it to injectMPresenter, which assigns it.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppRolesPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppRolesActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppRolesActivity_MembersInjector implements MembersInjector<AppRolesActivity> {
  private final Provider<IAppRolesPresenter> mPresenterProvider;

  public AppRolesActivity_MembersInjector(Provider<IAppRolesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that matches the constructor. It keeps the provider for later injectMembers calls.
   */
  public static MembersInjector<AppRolesActivity> create(Provider<IAppRolesPresenter> mPresenterProvider) {
    return new AppRolesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppRolesActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider.
   */
  public static void injectMPresenter(AppRolesActivity instance, IAppRolesPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
