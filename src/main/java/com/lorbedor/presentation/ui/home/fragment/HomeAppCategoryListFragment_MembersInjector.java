/*
 * Keeps a presenter provider and, whenever injectMembers is called, takes a presenter from it and
 * stores it in the fragment. create builds the same injector; injectMPresenter sets the field from
 * a presenter the caller already holds.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of HomeAppCategoryListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class HomeAppCategoryListFragment_MembersInjector implements MembersInjector<HomeAppCategoryListFragment> {
  private final Provider<IHomeAppCategoryListPresenter> mPresenterProvider;

  public HomeAppCategoryListFragment_MembersInjector(Provider<IHomeAppCategoryListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeAppCategoryListFragment> create(Provider<IHomeAppCategoryListPresenter> mPresenterProvider) {
    return new HomeAppCategoryListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeAppCategoryListFragment instance) {
    // A new get per call, so sharing a presenter across fragments depends on how the provider is
    // scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeAppCategoryListFragment instance, IHomeAppCategoryListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
