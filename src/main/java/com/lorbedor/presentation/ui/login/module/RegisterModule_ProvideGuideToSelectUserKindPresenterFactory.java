/*
 * Supplies the user-kind guide presenter. get() takes a PassportViewData from its provider and
 * passes it to RegisterModule.provideGuideToSelectUserKindPresenter, and the static helper checks
 * the result for null. The factory holds only the module and that one provider, both fixed at
 * construction.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.login.presenter.IGuideToSelectUserKindPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for RegisterModule.provideGuideToSelectUserKindPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class RegisterModule_ProvideGuideToSelectUserKindPresenterFactory implements Factory<IGuideToSelectUserKindPresenter> {
  private final RegisterModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  public RegisterModule_ProvideGuideToSelectUserKindPresenterFactory(RegisterModule module, Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IGuideToSelectUserKindPresenter get() {
    // The provider is read before the module is called, so a provider failure leaves the module
    // untouched.
    return provideGuideToSelectUserKindPresenter(module, passportViewDataProvider.get());
  }

  public static RegisterModule_ProvideGuideToSelectUserKindPresenterFactory create(RegisterModule module, Provider<PassportViewData> passportViewDataProvider) {
    return new RegisterModule_ProvideGuideToSelectUserKindPresenterFactory(module, passportViewDataProvider);
  }

  public static IGuideToSelectUserKindPresenter provideGuideToSelectUserKindPresenter(RegisterModule instance, PassportViewData passportViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null instead
    // of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideGuideToSelectUserKindPresenter(passportViewData));
  }
}
