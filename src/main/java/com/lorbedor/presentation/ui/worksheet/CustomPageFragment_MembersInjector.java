/*
 * Gives a CustomPageFragment its presenter. injectMembers takes one value from the provider on
 * each call and passes it to the static injectMPresenter, which writes it straight into the
 * fragment's package-visible mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CustomPageFragment_MembersInjector implements MembersInjector<CustomPageFragment> {
  private final Provider<ICustomPagePresenter> mPresenterProvider;

  public CustomPageFragment_MembersInjector(Provider<ICustomPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomPageFragment> create(Provider<ICustomPagePresenter> mPresenterProvider) {
    return new CustomPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomPageFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can inject it without a provider. There is
   * no null check, so a null presenter is stored as null.
   */
  public static void injectMPresenter(CustomPageFragment instance, ICustomPagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
