/*
 * Supplies the sheet fragment's presenter from a Dagger provider. Each injectMembers call asks the
 * provider for a presenter and hands it to the static setter, which writes the package-visible
 * field directly. Whether calls share one instance depends on the provider.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPersonalStatusFragment_MembersInjector implements MembersInjector<SelectPersonalStatusFragment> {

  private final Provider<ISelectPersonalStatusPresenter> mPresenterProvider;

  public SelectPersonalStatusFragment_MembersInjector(
      Provider<ISelectPersonalStatusPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPersonalStatusFragment> create(
      Provider<ISelectPersonalStatusPresenter> mPresenterProvider) {
    return new SelectPersonalStatusFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPersonalStatusFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Can be called without an injector instance, given a presenter.
   */
  public static void injectMPresenter(SelectPersonalStatusFragment instance,
      ISelectPersonalStatusPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

}
