/*
 * Dagger factory that builds a welcome presenter on each get() call from the current-user view
 * data provider and UserModule.provideWelcomePresenter. The constructor stores the module and the
 * provider, and the static create method wraps that constructor.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideWelcomePresenterFactory implements Factory<IWelcomePresenter> {
  private final UserModule module;
  private final Provider<CurUserViewData> viewDataProvider;

  /**
   * The parameter named path is the module instance whose provide method get() calls.
   */
  public UserModule_ProvideWelcomePresenterFactory(UserModule path, Provider<CurUserViewData> viewDataProvider) {
    assert viewDataProvider != null;
    this.viewDataProvider = viewDataProvider;
    assert path != null;
    this.module = path;
  }

  @Override
  public IWelcomePresenter get() {
    IWelcomePresenter result = module.provideWelcomePresenter(viewDataProvider.get());
    // A null from the module method is rejected here so it is never injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<IWelcomePresenter> create(UserModule path, Provider<CurUserViewData> viewDataProvider) {
    return new UserModule_ProvideWelcomePresenterFactory(path, viewDataProvider);
  }
}
