/*
 * Sets the presenter field of HomeGroupDetailActivity. injectMembers pulls one presenter from the
 * stored provider per call and passes it to the static injectMPresenter, which assigns the field.
 */
package com.lorbedor.presentation.ui.home;

import com.lorbedor.presentation.ui.home.presenter.IHomeGroupDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of HomeGroupDetailActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class HomeGroupDetailActivity_MembersInjector implements MembersInjector<HomeGroupDetailActivity> {
  private final Provider<IHomeGroupDetailPresenter> mPresenterProvider;

  public HomeGroupDetailActivity_MembersInjector(Provider<IHomeGroupDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeGroupDetailActivity> create(Provider<IHomeGroupDetailPresenter> mPresenterProvider) {
    return new HomeGroupDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeGroupDetailActivity instance) {
    // provider.get() runs at injection time, not when the injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static and provider-free: it assigns whatever presenter it is given, null included.
   */
  public static void injectMPresenter(HomeGroupDetailActivity instance, IHomeGroupDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
