/*
 * Builds the country-selection presenter. Each get() draws a RegisterViewData from its provider
 * and calls RegisterModule.provideCountrySelectPresenter. The static helper makes the same call
 * with a ready RegisterViewData and applies the null check.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for RegisterModule.provideCountrySelectPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class RegisterModule_ProvideCountrySelectPresenterFactory implements Factory<ICountrySelectPresenter> {
  private final RegisterModule module;

  /**
   * Read on each get(). The factory never keeps the RegisterViewData it receives.
   */
  private final Provider<RegisterViewData> registerViewDataProvider;

  public RegisterModule_ProvideCountrySelectPresenterFactory(RegisterModule module, Provider<RegisterViewData> registerViewDataProvider) {
    this.module = module;
    this.registerViewDataProvider = registerViewDataProvider;
  }

  @Override
  public ICountrySelectPresenter get() {
    return provideCountrySelectPresenter(module, registerViewDataProvider.get());
  }

  public static RegisterModule_ProvideCountrySelectPresenterFactory create(RegisterModule module, Provider<RegisterViewData> registerViewDataProvider) {
    return new RegisterModule_ProvideCountrySelectPresenterFactory(module, registerViewDataProvider);
  }

  public static ICountrySelectPresenter provideCountrySelectPresenter(RegisterModule instance, RegisterViewData registerViewData) {
    // A null from RegisterModule fails fast with a NullPointerException, as required for a
    // @Provides method that is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCountrySelectPresenter(registerViewData));
  }
}
