/*
 * Dagger members injector for SelectWorkFlowFilterAppFragment: it keeps an
 * ISelectWorkFlowFilterAppPresenter provider, taken from create or the constructor, and in
 * injectMembers passes one presenter from it to injectMPresenter.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class SelectWorkFlowFilterAppFragment_MembersInjector implements MembersInjector<SelectWorkFlowFilterAppFragment> {
  private final Provider<ISelectWorkFlowFilterAppPresenter> mPresenterProvider;

  public SelectWorkFlowFilterAppFragment_MembersInjector(
      Provider<ISelectWorkFlowFilterAppPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkFlowFilterAppFragment> create(
      Provider<ISelectWorkFlowFilterAppPresenter> mPresenterProvider) {
    return new SelectWorkFlowFilterAppFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkFlowFilterAppFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so that a component holding a presenter can set it without a provider; it assigns the
   * field directly, so mPresenter must be visible in this package.
   */
  public static void injectMPresenter(
      SelectWorkFlowFilterAppFragment instance, ISelectWorkFlowFilterAppPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
