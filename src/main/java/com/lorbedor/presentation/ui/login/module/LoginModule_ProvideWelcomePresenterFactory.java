/*
 * Provides the welcome presenter. get() reads a CurUserViewData from its provider and passes it to
 * LoginModule.provideWelcomePresenter. The static helper makes that call and does the null check.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginModule.provideWelcomePresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class LoginModule_ProvideWelcomePresenterFactory implements Factory<IWelcomePresenter> {
  private final LoginModule module;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  public LoginModule_ProvideWelcomePresenterFactory(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider) {
    this.module = module;
    this.curUserViewDataProvider = curUserViewDataProvider;
  }

  @Override
  public IWelcomePresenter get() {
    // Every call reads the provider again, so the presenter gets whatever CurUserViewData that
    // provider returns at that moment.
    return provideWelcomePresenter(module, curUserViewDataProvider.get());
  }

  public static LoginModule_ProvideWelcomePresenterFactory create(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider) {
    return new LoginModule_ProvideWelcomePresenterFactory(module, curUserViewDataProvider);
  }

  public static IWelcomePresenter provideWelcomePresenter(LoginModule instance, CurUserViewData curUserViewData) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomePresenter(curUserViewData));
  }
}
