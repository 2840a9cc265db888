/*
 * Hands SelectRelevanceRowActivity its presenter: create wraps a Provider, and each injectMembers
 * call takes one presenter from it and writes it into the activity's mPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectRelevanceRowActivity_MembersInjector implements MembersInjector<SelectRelevanceRowActivity> {
  private final Provider<ISelectRelevanceRowPresenter> mPresenterProvider;

  public SelectRelevanceRowActivity_MembersInjector(Provider<ISelectRelevanceRowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectRelevanceRowActivity> create(Provider<ISelectRelevanceRowPresenter> mPresenterProvider) {
    return new SelectRelevanceRowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectRelevanceRowActivity instance) {
    // Goes through the static setter, which can also be called directly with a presenter already
    // in hand.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectRelevanceRowActivity instance, ISelectRelevanceRowPresenter mPresenter) {
    // A direct field write, so mPresenter cannot be private, and the activity has no presenter
    // until this runs.
    instance.mPresenter = mPresenter;
  }
}
