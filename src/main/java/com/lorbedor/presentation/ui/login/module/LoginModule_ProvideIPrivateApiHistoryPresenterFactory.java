/*
 * Supplies the private-API history presenter by reading one CurUserViewData from its provider per
 * get() and handing it to LoginModule.provideIPrivateApiHistoryPresenter. get() and the static
 * helper end in the same call. The helper takes the dependency ready-made, so a caller can reuse
 * one it already has.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.login.presenter.IPrivateApiHistoryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginModule.provideIPrivateApiHistoryPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class LoginModule_ProvideIPrivateApiHistoryPresenterFactory implements Factory<IPrivateApiHistoryPresenter> {
  private final LoginModule module;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  public LoginModule_ProvideIPrivateApiHistoryPresenterFactory(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider) {
    this.module = module;
    this.curUserViewDataProvider = curUserViewDataProvider;
  }

  @Override
  public IPrivateApiHistoryPresenter get() {
    // The provider is asked first, so if it throws, LoginModule is never called.
    return provideIPrivateApiHistoryPresenter(module, curUserViewDataProvider.get());
  }

  public static LoginModule_ProvideIPrivateApiHistoryPresenterFactory create(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider) {
    return new LoginModule_ProvideIPrivateApiHistoryPresenterFactory(module, curUserViewDataProvider);
  }

  public static IPrivateApiHistoryPresenter provideIPrivateApiHistoryPresenter(LoginModule instance, CurUserViewData curUserViewData) {
    // A null from the module fails here with a NullPointerException, not later in the code that
    // injected the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideIPrivateApiHistoryPresenter(curUserViewData));
  }
}
