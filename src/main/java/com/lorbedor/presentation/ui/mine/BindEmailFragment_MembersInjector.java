/*
 * Supplies BindEmailFragment's presenter. injectMembers asks the provider for an instance on each
 * call and stores it in the fragment's mPresenter field through injectMPresenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IBindEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of BindEmailFragment from the provider.
 */
public final class BindEmailFragment_MembersInjector implements MembersInjector<BindEmailFragment> {
  private final Provider<IBindEmailPresenter> mPresenterProvider;

  public BindEmailFragment_MembersInjector(Provider<IBindEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindEmailFragment> create(Provider<IBindEmailPresenter> mPresenterProvider) {
    return new BindEmailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindEmailFragment instance) {
    // Calls the provider once per injection; whether repeated calls return the same presenter
    // depends on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BindEmailFragment instance, IBindEmailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
