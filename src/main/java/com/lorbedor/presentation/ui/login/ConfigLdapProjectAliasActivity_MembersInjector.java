/*
 * Dagger members injector that sets the mPresenter field of ConfigLdapProjectAliasActivity.
 * injectMembers asks the provider for a presenter on each call and assigns it through the static
 * injectMPresenter, which can also be called directly with a ready instance.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IConfigLdapProjectAliasPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigLdapProjectAliasActivity_MembersInjector
    implements MembersInjector<ConfigLdapProjectAliasActivity> {
  private final Provider<IConfigLdapProjectAliasPresenter> mPresenterProvider;

  public ConfigLdapProjectAliasActivity_MembersInjector(
      Provider<IConfigLdapProjectAliasPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfigLdapProjectAliasActivity> create(
      Provider<IConfigLdapProjectAliasPresenter> mPresenterProvider) {
    return new ConfigLdapProjectAliasActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfigLdapProjectAliasActivity instance) {
    // get() runs on every injection; whether it returns a new or a shared presenter depends on the
    // provider behind it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ConfigLdapProjectAliasActivity instance,
      IConfigLdapProjectAliasPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
