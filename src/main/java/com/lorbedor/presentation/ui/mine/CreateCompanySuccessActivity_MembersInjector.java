/*
 * Sets CreateCompanySuccessActivity's presenter through Dagger. The constructor, or create, stores
 * a provider, and injectMembers takes one presenter from it and assigns it with injectMPresenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ICreateCompanySuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of CreateCompanySuccessActivity from the provider.
 */
public final class CreateCompanySuccessActivity_MembersInjector implements MembersInjector<CreateCompanySuccessActivity> {
  private final Provider<ICreateCompanySuccessPresenter> mPresenterProvider;

  public CreateCompanySuccessActivity_MembersInjector(Provider<ICreateCompanySuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateCompanySuccessActivity> create(Provider<ICreateCompanySuccessPresenter> mPresenterProvider) {
    return new CreateCompanySuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateCompanySuccessActivity instance) {
    // The provider is asked on every call; nothing is cached here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CreateCompanySuccessActivity instance, ICreateCompanySuccessPresenter mPresenter) {
    // Direct assignment, so the activity's mPresenter field needs package or wider visibility.
    instance.mPresenter = mPresenter;
  }
}
