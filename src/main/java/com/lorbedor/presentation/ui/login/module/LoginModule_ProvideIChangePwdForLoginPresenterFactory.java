/*
 * Builds the change-password-at-login presenter. Each get() pulls a PassportViewData from its
 * provider and passes it to LoginModule.provideIChangePwdForLoginPresenter through the static
 * helper, which also rejects a null result. The helper lets a caller that already holds a
 * PassportViewData skip the provider.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.login.presenter.IChangePwdForLoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginModule.provideIChangePwdForLoginPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class LoginModule_ProvideIChangePwdForLoginPresenterFactory implements Factory<IChangePwdForLoginPresenter> {
  private final LoginModule module;

  /**
   * Read on every get(). Whether the same PassportViewData comes back each time depends on that
   * provider.
   */
  private final Provider<PassportViewData> passportViewDataProvider;

  public LoginModule_ProvideIChangePwdForLoginPresenterFactory(LoginModule module, Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IChangePwdForLoginPresenter get() {
    return provideIChangePwdForLoginPresenter(module, passportViewDataProvider.get());
  }

  public static LoginModule_ProvideIChangePwdForLoginPresenterFactory create(LoginModule module, Provider<PassportViewData> passportViewDataProvider) {
    return new LoginModule_ProvideIChangePwdForLoginPresenterFactory(module, passportViewDataProvider);
  }

  public static IChangePwdForLoginPresenter provideIChangePwdForLoginPresenter(LoginModule instance, PassportViewData passportViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, since
    // the @Provides method is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideIChangePwdForLoginPresenter(passportViewData));
  }
}
