/*
 * Fills PDAQuickBtnListActivity's injected presenter field for Dagger: injectMembers asks the
 * provider for a presenter and writes it through the static injectMPresenter, which can also be
 * called directly with a ready instance.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IPDAQuickBtnListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PDAQuickBtnListActivity_MembersInjector implements MembersInjector<PDAQuickBtnListActivity> {
  public PDAQuickBtnListActivity_MembersInjector(Provider<IPDAQuickBtnListPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  private final Provider<IPDAQuickBtnListPresenter> mPresenterProvider;

  public static MembersInjector<PDAQuickBtnListActivity> create(Provider<IPDAQuickBtnListPresenter> mPresenterProvider) {
    return new PDAQuickBtnListActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(PDAQuickBtnListActivity instance) {
    // get runs on every injection; whether activities share one presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PDAQuickBtnListActivity instance,
      IPDAQuickBtnListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
