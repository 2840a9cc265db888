/*
 * Sets the mPresenter field of ScheduleCategorySelectActivity from a Provider. create() and the
 * constructor both wrap the provider, and injectMembers passes the result of one get() call to
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleCategorySelectActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleCategorySelectActivity_MembersInjector implements MembersInjector<ScheduleCategorySelectActivity> {
  private final Provider<IScheduleCategoryPresenter> mPresenterProvider;

  public ScheduleCategorySelectActivity_MembersInjector(Provider<IScheduleCategoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleCategorySelectActivity> create(Provider<IScheduleCategoryPresenter> mPresenterProvider) {
    return new ScheduleCategorySelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleCategorySelectActivity instance) {
    // The provider is asked for a presenter at injection time, not when the injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleCategorySelectActivity instance, IScheduleCategoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
