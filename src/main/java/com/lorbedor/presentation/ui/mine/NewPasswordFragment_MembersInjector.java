/*
 * Fills NewPasswordFragment's package-private mPresenter field from a Provider. injectMembers asks
 * the provider for a value on every call and passes it to the static setter, which can also be
 * called directly with a presenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.INewPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of NewPasswordFragment from the provider.
 */
public final class NewPasswordFragment_MembersInjector implements MembersInjector<NewPasswordFragment> {
  private final Provider<INewPasswordPresenter> mPresenterProvider;

  public NewPasswordFragment_MembersInjector(Provider<INewPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewPasswordFragment> create(Provider<INewPasswordPresenter> mPresenterProvider) {
    return new NewPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewPasswordFragment instance) {
    // get() runs once per injection; whether it returns a new or a shared presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewPasswordFragment instance, INewPasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
