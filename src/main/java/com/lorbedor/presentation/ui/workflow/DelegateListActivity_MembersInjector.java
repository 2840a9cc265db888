/*
 * Dagger members injector for DelegateListActivity, built around an IDelegateListPresenter
 * provider.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.IDelegateListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the activity. injectMembers takes a value from the provider on every call.
 */
public final class DelegateListActivity_MembersInjector implements MembersInjector<DelegateListActivity> {
  private final Provider<IDelegateListPresenter> mPresenterProvider;

  public DelegateListActivity_MembersInjector(
      Provider<IDelegateListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DelegateListActivity> create(
      Provider<IDelegateListPresenter> mPresenterProvider) {
    return new DelegateListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DelegateListActivity instance) {
    // Asks the provider at the moment of injection, so each injected activity gets whatever the
    // provider returns then.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      DelegateListActivity instance, IDelegateListPresenter mPresenter) {
    // Plain field write, usable on its own with a presenter made elsewhere; mPresenter must not be
    // private for this to compile.
    instance.mPresenter = mPresenter;
  }
}
