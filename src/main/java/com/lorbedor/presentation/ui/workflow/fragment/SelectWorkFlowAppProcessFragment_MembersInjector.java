/*
 * Dagger members injector for SelectWorkFlowAppProcessFragment: create wraps a presenter provider,
 * and injectMembers asks it for a presenter and hands that to injectMPresenter, which writes the
 * fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowAppProcessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class SelectWorkFlowAppProcessFragment_MembersInjector implements MembersInjector<SelectWorkFlowAppProcessFragment> {
  private final Provider<ISelectWorkFlowAppProcessPresenter> mPresenterProvider;

  public SelectWorkFlowAppProcessFragment_MembersInjector(
      Provider<ISelectWorkFlowAppProcessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkFlowAppProcessFragment> create(
      Provider<ISelectWorkFlowAppProcessPresenter> mPresenterProvider) {
    return new SelectWorkFlowAppProcessFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkFlowAppProcessFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so that a component already holding a presenter can set the field without a provider;
   * it assigns the field directly, so mPresenter must stay visible in this package.
   */
  public static void injectMPresenter(
      SelectWorkFlowAppProcessFragment instance, ISelectWorkFlowAppProcessPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
