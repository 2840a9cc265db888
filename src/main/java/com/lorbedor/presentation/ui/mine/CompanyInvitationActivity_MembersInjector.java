/*
 * Dagger members injector for CompanyInvitationActivity: it keeps a provider of the presenter and,
 * on each injectMembers call, takes an instance from it and writes that instance straight into the
 * activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ICompanyInvitationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of CompanyInvitationActivity from the provider.
 */
public final class CompanyInvitationActivity_MembersInjector implements MembersInjector<CompanyInvitationActivity> {
  private final Provider<ICompanyInvitationPresenter> mPresenterProvider;

  public CompanyInvitationActivity_MembersInjector(Provider<ICompanyInvitationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyInvitationActivity> create(Provider<ICompanyInvitationPresenter> mPresenterProvider) {
    return new CompanyInvitationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyInvitationActivity instance) {
    // Each call does a fresh get(), so whether activities share one presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompanyInvitationActivity instance, ICompanyInvitationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
