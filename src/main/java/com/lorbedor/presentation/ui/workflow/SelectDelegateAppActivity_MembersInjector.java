/*
 * Sets SelectDelegateAppActivity's mPresenter from a Provider. injectMembers asks the provider for
 * a fresh value on every call and assigns it through the static helper. That helper writes the
 * package-visible field directly, so it can also be called with a presenter supplied by other
 * code.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.ISelectDelegateAppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDelegateAppActivity_MembersInjector implements MembersInjector<SelectDelegateAppActivity> {
  private final Provider<ISelectDelegateAppPresenter> mPresenterProvider;

  public SelectDelegateAppActivity_MembersInjector(
      Provider<ISelectDelegateAppPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectDelegateAppActivity> create(
      Provider<ISelectDelegateAppPresenter> mPresenterProvider) {
    return new SelectDelegateAppActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectDelegateAppActivity instance) {
    // Whether get() returns a new or shared presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SelectDelegateAppActivity instance, ISelectDelegateAppPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
