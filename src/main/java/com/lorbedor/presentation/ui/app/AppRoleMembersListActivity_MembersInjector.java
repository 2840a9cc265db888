/*
 * Sets AppRoleMembersListActivity's presenter field from a Dagger Provider. injectMembers asks the
 * provider for a presenter and passes it to injectMPresenter, which writes it into the field.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppRoleMembersListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppRoleMembersListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppRoleMembersListActivity_MembersInjector implements MembersInjector<AppRoleMembersListActivity> {
  private final Provider<IAppRoleMembersListPresenter> mPresenterProvider;

  public AppRoleMembersListActivity_MembersInjector(Provider<IAppRoleMembersListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that matches the constructor. It keeps the provider for later injectMembers calls.
   */
  public static MembersInjector<AppRoleMembersListActivity> create(Provider<IAppRoleMembersListPresenter> mPresenterProvider) {
    return new AppRoleMembersListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppRoleMembersListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider.
   */
  public static void injectMPresenter(AppRoleMembersListActivity instance, IAppRoleMembersListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
