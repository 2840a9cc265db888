/*
 * Assigns an IAppDetailPresenter to AppDetailFragment's mPresenter for Dagger: injectMembers
 * fetches one value from the provider per call and passes it to the static injectMPresenter. That
 * method can also be called directly with an existing presenter.
 */
package com.lorbedor.presentation.ui.app.fragment;

import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppDetailFragment_MembersInjector implements MembersInjector<AppDetailFragment> {
  private final Provider<IAppDetailPresenter> mPresenterProvider;

  public AppDetailFragment_MembersInjector(
      Provider<IAppDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppDetailFragment> create(
      Provider<IAppDetailPresenter> mPresenterProvider) {
    return new AppDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AppDetailFragment instance, IAppDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
