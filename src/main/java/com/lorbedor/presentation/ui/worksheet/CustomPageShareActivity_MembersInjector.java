/*
 * Gives a CustomPageShareActivity its presenter. injectMembers takes one value from the provider
 * on each call and passes it to the static injectMPresenter, which writes the package-visible
 * mPresenter field that bindPresenter later returns.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CustomPageShareActivity_MembersInjector implements MembersInjector<CustomPageShareActivity> {
  private final Provider<ICustomPageSharePresenter> mPresenterProvider;

  public CustomPageShareActivity_MembersInjector(Provider<ICustomPageSharePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomPageShareActivity> create(Provider<ICustomPageSharePresenter> mPresenterProvider) {
    return new CustomPageShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomPageShareActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Stores the value without any check, so a null presenter is kept as null.
   */
  public static void injectMPresenter(CustomPageShareActivity instance, ICustomPageSharePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
