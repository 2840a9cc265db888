/*
 * Creates the presenter for the password step of registration from three dependencies:
 * registration, current-user and OAuth view data. Each is read from its own provider and passed to
 * RegisterModule.provideRegisterSetPasswordPresenter in that order. The static helper takes the
 * three values ready-made, calls the same module method and rejects a null result.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.presentation.ui.login.presenter.IRegisterSetPasswordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for RegisterModule.provideRegisterSetPasswordPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class RegisterModule_ProvideRegisterSetPasswordPresenterFactory implements Factory<IRegisterSetPasswordPresenter> {
  private final RegisterModule module;

  private final Provider<RegisterViewData> registerViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<OauthViewData> oauthViewDataProvider;

  /**
   * All three providers are stored as given. The constructor checks none of them for null.
   */
  public RegisterModule_ProvideRegisterSetPasswordPresenterFactory(RegisterModule module, Provider<RegisterViewData> registerViewDataProvider, Provider<CurUserViewData> curUserViewDataProvider, Provider<OauthViewData> oauthViewDataProvider) {
    this.module = module;
    this.registerViewDataProvider = registerViewDataProvider;
    this.curUserViewDataProvider = curUserViewDataProvider;
    this.oauthViewDataProvider = oauthViewDataProvider;
  }

  @Override
  public IRegisterSetPasswordPresenter get() {
    // The providers are read left to right before the module runs, and read again on every get().
    // Nothing is reused between calls unless the providers themselves reuse it.
    return provideRegisterSetPasswordPresenter(module, registerViewDataProvider.get(), curUserViewDataProvider.get(), oauthViewDataProvider.get());
  }

  public static RegisterModule_ProvideRegisterSetPasswordPresenterFactory create(RegisterModule module, Provider<RegisterViewData> registerViewDataProvider, Provider<CurUserViewData> curUserViewDataProvider, Provider<OauthViewData> oauthViewDataProvider) {
    return new RegisterModule_ProvideRegisterSetPasswordPresenterFactory(module, registerViewDataProvider, curUserViewDataProvider, oauthViewDataProvider);
  }

  public static IRegisterSetPasswordPresenter provideRegisterSetPasswordPresenter(RegisterModule instance, RegisterViewData registerViewData, CurUserViewData curUserViewData, OauthViewData oauthViewData) {
    // Dagger's check: a null from the module becomes a NullPointerException here, because the
    // @Provides method is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterSetPasswordPresenter(registerViewData, curUserViewData, oauthViewData));
  }
}
