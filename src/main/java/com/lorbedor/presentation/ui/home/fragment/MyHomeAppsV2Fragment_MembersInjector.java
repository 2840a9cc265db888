/*
 * Fills MyHomeAppsV2Fragment's presenter field. The provider is held until injectMembers runs, and
 * the static injectMPresenter lets a caller set an already-built presenter directly.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.presenter.IHomeAppsV2Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MyHomeAppsV2Fragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MyHomeAppsV2Fragment_MembersInjector implements MembersInjector<MyHomeAppsV2Fragment> {
  private final Provider<IHomeAppsV2Presenter> mPresenterProvider;

  public MyHomeAppsV2Fragment_MembersInjector(Provider<IHomeAppsV2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyHomeAppsV2Fragment> create(Provider<IHomeAppsV2Presenter> mPresenterProvider) {
    return new MyHomeAppsV2Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyHomeAppsV2Fragment instance) {
    // Each injection calls get() once, so a fragment injected twice may receive a different
    // presenter unless the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyHomeAppsV2Fragment instance, IHomeAppsV2Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
