/*
 * Supplies the description dialog's presenter through Dagger member injection: injectMembers takes
 * one presenter from the provider and assigns it to the fragment's mPresenter field. The static
 * injectMPresenter makes the same assignment for callers that already hold a presenter, and it
 * depends on the field being reachable from this package.
 */
package com.lorbedor.presentation.ui.app.fragment;

import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppDescrptionDialogFragment_MembersInjector implements MembersInjector<AppDescrptionDialogFragment> {
  private final Provider<IAppDescrptionDialogPresenter> mPresenterProvider;

  public AppDescrptionDialogFragment_MembersInjector(
      Provider<IAppDescrptionDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppDescrptionDialogFragment> create(
      Provider<IAppDescrptionDialogPresenter> mPresenterProvider) {
    return new AppDescrptionDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppDescrptionDialogFragment instance) {
    // A value is requested from the provider on each call, so whether fragments share a presenter
    // depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AppDescrptionDialogFragment instance,
      IAppDescrptionDialogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
