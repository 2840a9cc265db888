/*
 * Dagger injector for EditCompanyCardActivity: it holds a provider of IEditCompanyCardPresenter
 * and, when injectMembers runs, assigns the provider's result to the activity's mPresenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IEditCompanyCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of EditCompanyCardActivity from the provider.
 */
public final class EditCompanyCardActivity_MembersInjector implements MembersInjector<EditCompanyCardActivity> {
  private final Provider<IEditCompanyCardPresenter> mPresenterProvider;

  public EditCompanyCardActivity_MembersInjector(Provider<IEditCompanyCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditCompanyCardActivity> create(Provider<IEditCompanyCardPresenter> mPresenterProvider) {
    return new EditCompanyCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditCompanyCardActivity instance) {
    // This replaces whatever mPresenter held, and calling it twice asks the provider twice.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditCompanyCardActivity instance, IEditCompanyCardPresenter mPresenter) {
    // Static, so a caller that already has a presenter can skip the provider.
    instance.mPresenter = mPresenter;
  }
}
