/*
 * Puts a presenter into MyHomeAppsFragment. injectMembers asks the provider for one presenter on
 * every call and hands it to the static injectMPresenter, which does the plain field write.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.presenter.IMyHomeAppsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MyHomeAppsFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MyHomeAppsFragment_MembersInjector implements MembersInjector<MyHomeAppsFragment> {
  private final Provider<IMyHomeAppsPresenter> mPresenterProvider;

  public MyHomeAppsFragment_MembersInjector(Provider<IMyHomeAppsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyHomeAppsFragment> create(Provider<IMyHomeAppsPresenter> mPresenterProvider) {
    return new MyHomeAppsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyHomeAppsFragment instance) {
    // The provider is asked again on each injection. Whether two fragments share one presenter
    // therefore depends on the provider's scope, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyHomeAppsFragment instance, IMyHomeAppsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
