/*
 * Holds one presenter provider and, on each injectMembers call, gets a presenter from it and
 * writes it into the fragment. create is a factory for the same injector, and injectMPresenter
 * lets a caller set the field directly with a presenter it already has.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppCategoryListH5Fragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppCategoryListH5Fragment_MembersInjector implements MembersInjector<AppCategoryListH5Fragment> {
  private final Provider<IHomeAppCategoryListH5Presenter> mPresenterProvider;

  public AppCategoryListH5Fragment_MembersInjector(Provider<IHomeAppCategoryListH5Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppCategoryListH5Fragment> create(Provider<IHomeAppCategoryListH5Presenter> mPresenterProvider) {
    return new AppCategoryListH5Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppCategoryListH5Fragment instance) {
    // get runs on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AppCategoryListH5Fragment instance, IHomeAppCategoryListH5Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
