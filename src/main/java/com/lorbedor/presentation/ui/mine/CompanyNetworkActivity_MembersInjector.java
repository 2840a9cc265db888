/*
 * Dagger members injector that fills CompanyNetworkActivity's presenter field. injectMembers asks
 * the stored provider for a presenter on every call and passes it to injectMPresenter, so whether
 * instances are reused depends on the provider.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ICompanyNetworkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of CompanyNetworkActivity from the provider.
 */
public final class CompanyNetworkActivity_MembersInjector implements MembersInjector<CompanyNetworkActivity> {
  private final Provider<ICompanyNetworkPresenter> mPresenterProvider;

  public CompanyNetworkActivity_MembersInjector(Provider<ICompanyNetworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyNetworkActivity> create(Provider<ICompanyNetworkPresenter> mPresenterProvider) {
    return new CompanyNetworkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyNetworkActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompanyNetworkActivity instance, ICompanyNetworkPresenter mPresenter) {
    // A direct field write, so mPresenter must stay non-private and visible from this package.
    instance.mPresenter = mPresenter;
  }
}
