/*
 * Fills CustomNavActivity's mPresenter field from a Provider. Each injectMembers call takes a
 * value from provider.get() at that moment. The static injectMPresenter lets a caller set the
 * field directly with a presenter it already has.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.ICustomNavPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomNavActivity_MembersInjector implements MembersInjector<CustomNavActivity> {
  private final Provider<ICustomNavPresenter> mPresenterProvider;

  public CustomNavActivity_MembersInjector(Provider<ICustomNavPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomNavActivity> create(
      Provider<ICustomNavPresenter> mPresenterProvider) {
    return new CustomNavActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomNavActivity instance) {
    // The provider decides whether repeated calls share one presenter instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CustomNavActivity instance, ICustomNavPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
