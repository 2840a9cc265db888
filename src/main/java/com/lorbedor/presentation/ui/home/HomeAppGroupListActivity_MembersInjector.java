/*
 * Sets the presenter field of HomeAppGroupListActivity. injectMembers takes one presenter from the
 * provider on each call and hands it to injectMPresenter, which assigns it straight to the field.
 */
package com.lorbedor.presentation.ui.home;

import com.lorbedor.presentation.ui.home.presenter.IHomeAppGroupListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of HomeAppGroupListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class HomeAppGroupListActivity_MembersInjector implements MembersInjector<HomeAppGroupListActivity> {
  private final Provider<IHomeAppGroupListPresenter> mPresenterProvider;

  public HomeAppGroupListActivity_MembersInjector(Provider<IHomeAppGroupListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeAppGroupListActivity> create(Provider<IHomeAppGroupListPresenter> mPresenterProvider) {
    return new HomeAppGroupListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeAppGroupListActivity instance) {
    // Each injection asks the provider anew; whether that yields a new or a shared presenter
    // depends on how it is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeAppGroupListActivity instance, IHomeAppGroupListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
