/*
 * injectMembers takes an ICompanyListPresenter from mPresenterProvider on each call and writes it
 * through the static injectMPresenter. Code that already holds a presenter can call
 * injectMPresenter directly and skip the provider. create wraps a provider in a new injector
 * without injecting anything.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of CompanyListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class CompanyListActivity_MembersInjector implements MembersInjector<CompanyListActivity> {
  private final Provider<ICompanyListPresenter> mPresenterProvider;

  public CompanyListActivity_MembersInjector(Provider<ICompanyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyListActivity> create(Provider<ICompanyListPresenter> mPresenterProvider) {
    return new CompanyListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyListActivity instance) {
    // The provider's scope decides whether repeated injections share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompanyListActivity instance, ICompanyListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
