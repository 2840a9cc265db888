/*
 * For each injectMembers call, a presenter is taken from mPresenterProvider and assigned by the
 * static injectMPresenter. Callers with their own ICompanyListPresenter can use injectMPresenter
 * directly. create returns a new injector around the given provider.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of CompanyListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class CompanyListFragment_MembersInjector implements MembersInjector<CompanyListFragment> {
  private final Provider<ICompanyListPresenter> mPresenterProvider;

  public CompanyListFragment_MembersInjector(Provider<ICompanyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyListFragment> create(Provider<ICompanyListPresenter> mPresenterProvider) {
    return new CompanyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyListFragment instance) {
    // Whether every injection receives the same presenter depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompanyListFragment instance, ICompanyListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
