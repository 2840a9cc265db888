/*
 * Dagger builds this injector with a presenter provider. injectMembers takes one presenter from
 * the provider on each call and hands it to injectMPresenter, which writes the fragment's
 * package-visible mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class RowWokFlowListFragment_MembersInjector implements MembersInjector<RowWokFlowListFragment> {
  private final Provider<IRowWokFlowListPresenter> mPresenterProvider;

  public RowWokFlowListFragment_MembersInjector(Provider<IRowWokFlowListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RowWokFlowListFragment> create(Provider<IRowWokFlowListPresenter> mPresenterProvider) {
    return new RowWokFlowListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RowWokFlowListFragment instance) {
    // Whether each call yields a new presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RowWokFlowListFragment instance, IRowWokFlowListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
