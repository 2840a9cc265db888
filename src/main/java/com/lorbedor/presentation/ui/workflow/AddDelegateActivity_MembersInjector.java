/*
 * Dagger members injector that fills the IAddDelegatePresenter field of AddDelegateActivity from
 * the provider it is built with.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.IAddDelegatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the activity. injectMembers takes a value from the provider on every call.
 */
public final class AddDelegateActivity_MembersInjector implements MembersInjector<AddDelegateActivity> {
  private final Provider<IAddDelegatePresenter> mPresenterProvider;

  public AddDelegateActivity_MembersInjector(
      Provider<IAddDelegatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDelegateActivity> create(
      Provider<IAddDelegatePresenter> mPresenterProvider) {
    return new AddDelegateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDelegateActivity instance) {
    // The value comes from the provider at injection time, not when this injector is created.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AddDelegateActivity instance, IAddDelegatePresenter mPresenter) {
    // Static so a presenter can be set without a provider; it writes the field directly, so
    // mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
