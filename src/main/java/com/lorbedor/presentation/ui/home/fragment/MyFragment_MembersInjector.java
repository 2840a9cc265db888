/*
 * Keeps one presenter provider; injectMembers gets a presenter from it and writes it into
 * MyFragment, while injectMPresenter sets the field from a given presenter.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MyFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<IMyFragmentPresenter> mPresenterProvider;

  public MyFragment_MembersInjector(Provider<IMyFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFragment> create(Provider<IMyFragmentPresenter> mPresenterProvider) {
    return new MyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // get runs on each injection, so the provider's scope decides whether instances share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyFragment instance, IMyFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
