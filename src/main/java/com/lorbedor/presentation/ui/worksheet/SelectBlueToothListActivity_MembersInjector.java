/*
 * Sets the presenter field of a SelectBlueToothListActivity from a Dagger Provider, implementing
 * MembersInjector so that a component can fill in an activity created by the system.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectBlueToothListActivity_MembersInjector implements MembersInjector<SelectBlueToothListActivity> {
  private final Provider<ISelectBlueToothListPresenter> mPresenterProvider;

  public SelectBlueToothListActivity_MembersInjector(
      Provider<ISelectBlueToothListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectBlueToothListActivity> create(
      Provider<ISelectBlueToothListPresenter> mPresenterProvider) {
    return new SelectBlueToothListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectBlueToothListActivity instance) {
    // Calls get on the provider at each injection, so whether separate activities share one
    // presenter depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so that an already obtained presenter can be assigned directly, without going through a
   * provider.
   */
  public static void injectMPresenter(SelectBlueToothListActivity instance,
      ISelectBlueToothListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
