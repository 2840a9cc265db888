/*
 * Sets the quick-search screen's presenter field by plain assignment. injectMembers takes a
 * presenter from the stored Provider and hands it to the static injectMPresenter, which writes the
 * field directly.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class QuickSearchFiledFragment_MembersInjector implements MembersInjector<QuickSearchFiledFragment> {
  private final Provider<IQucikSearchFiledPresenter> mPresenterProvider;

  public QuickSearchFiledFragment_MembersInjector(Provider<IQucikSearchFiledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickSearchFiledFragment> create(Provider<IQucikSearchFiledPresenter> mPresenterProvider) {
    return new QuickSearchFiledFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickSearchFiledFragment instance) {
    // The Provider is asked again on every injectMembers call. Whether that gives a shared or a
    // new presenter depends on how the Provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a presenter set the field without going
   * through a Provider.
   */
  public static void injectMPresenter(QuickSearchFiledFragment instance, IQucikSearchFiledPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
