/*
 * Gives an AppDetailActivity its presenter. injectMembers pulls one IAppDetailPresenter from the
 * stored provider and passes it to injectMPresenter, which writes it into the activity's
 * mPresenter field.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppDetailActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppDetailActivity_MembersInjector implements MembersInjector<AppDetailActivity> {
  /**
   * Held for the injector's lifetime and queried on every injectMembers call.
   */
  private final Provider<IAppDetailPresenter> mPresenterProvider;

  public AppDetailActivity_MembersInjector(Provider<IAppDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppDetailActivity> create(Provider<IAppDetailPresenter> mPresenterProvider) {
    return new AppDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Because this is static, a caller can set the field with a presenter of its own choosing.
   */
  public static void injectMPresenter(AppDetailActivity instance, IAppDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
