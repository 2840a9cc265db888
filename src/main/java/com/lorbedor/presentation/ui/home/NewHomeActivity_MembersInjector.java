/*
 * Sets the presenter field of NewHomeActivity. injectMembers fetches a presenter from the stored
 * provider on each call and assigns it through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.home;

import com.lorbedor.presentation.ui.home.presenter.IHomeV2Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of NewHomeActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class NewHomeActivity_MembersInjector implements MembersInjector<NewHomeActivity> {
  /**
   * Held until injection, so the presenter is created or looked up only when injectMembers runs.
   */
  private final Provider<IHomeV2Presenter> mPresenterProvider;

  public NewHomeActivity_MembersInjector(Provider<IHomeV2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewHomeActivity> create(Provider<IHomeV2Presenter> mPresenterProvider) {
    return new NewHomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewHomeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewHomeActivity instance, IHomeV2Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
