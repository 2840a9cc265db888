/*
 * Supplies CustomPageActivity with its ICustomPageH5Presenter. injectMembers fetches one from the
 * provider and assigns it directly to the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CustomPageActivity_MembersInjector implements MembersInjector<CustomPageActivity> {
  private final Provider<ICustomPageH5Presenter> mPresenterProvider;

  public CustomPageActivity_MembersInjector(Provider<ICustomPageH5Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomPageActivity> create(Provider<ICustomPageH5Presenter> mPresenterProvider) {
    return new CustomPageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomPageActivity instance) {
    // The provider is queried on each injectMembers call, not once when the injector is created.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CustomPageActivity instance, ICustomPageH5Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
