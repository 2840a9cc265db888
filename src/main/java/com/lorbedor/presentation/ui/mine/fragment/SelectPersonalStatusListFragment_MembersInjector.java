/*
 * Injects the list fragment's presenter from a Dagger provider. Each injectMembers call takes a
 * presenter from the provider and passes it to the static setter, which assigns the
 * package-visible mPresenter field. Whether calls share one presenter depends on the provider.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPersonalStatusListFragment_MembersInjector implements MembersInjector<SelectPersonalStatusListFragment> {

  private final Provider<ISelectPersonalStatusListPresenter> mPresenterProvider;

  public SelectPersonalStatusListFragment_MembersInjector(
      Provider<ISelectPersonalStatusListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectPersonalStatusListFragment> create(
      Provider<ISelectPersonalStatusListPresenter> mPresenterProvider) {
    return new SelectPersonalStatusListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPersonalStatusListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Can be called without an injector instance, given a presenter.
   */
  public static void injectMPresenter(SelectPersonalStatusListFragment instance,
      ISelectPersonalStatusListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

}
