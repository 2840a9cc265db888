/*
 * Puts an IPasswordVerifyPresenter into the mPresenter field of a PasswordVerifyFragment. The
 * constructor or create keeps a provider. Each injectMembers call asks that provider for a
 * presenter and passes it to the static injectMPresenter, which can also be called directly with a
 * presenter already in hand.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IPasswordVerifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of PasswordVerifyFragment from the provider.
 */
public final class PasswordVerifyFragment_MembersInjector implements MembersInjector<PasswordVerifyFragment> {
  /**
   * The source of presenters; it is read on every injectMembers call, not once at construction.
   */
  private final Provider<IPasswordVerifyPresenter> mPresenterProvider;

  public PasswordVerifyFragment_MembersInjector(Provider<IPasswordVerifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PasswordVerifyFragment> create(Provider<IPasswordVerifyPresenter> mPresenterProvider) {
    return new PasswordVerifyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PasswordVerifyFragment instance) {
    // Whether get returns a new presenter or a shared one depends on the provider behind it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it only works for a fragment in this package.
   */
  public static void injectMPresenter(PasswordVerifyFragment instance, IPasswordVerifyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
