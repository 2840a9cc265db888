/*
 * Dagger builds this injector with a presenter provider. injectMembers takes one presenter from
 * the provider on each call and passes it to the static injectMPresenter, which assigns the
 * fragment's package-visible mPresenter field directly.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class QuickSelectOptionRelevanceListFragment_MembersInjector implements MembersInjector<QuickSelectOptionRelevanceListFragment> {
  private final Provider<IQucikSearchFiledPresenter> mPresenterProvider;

  public QuickSelectOptionRelevanceListFragment_MembersInjector(Provider<IQucikSearchFiledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickSelectOptionRelevanceListFragment> create(Provider<IQucikSearchFiledPresenter> mPresenterProvider) {
    return new QuickSelectOptionRelevanceListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickSelectOptionRelevanceListFragment instance) {
    // Whether each call yields a new presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(QuickSelectOptionRelevanceListFragment instance, IQucikSearchFiledPresenter mPresenter) {
    // Direct assignment needs mPresenter to stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
