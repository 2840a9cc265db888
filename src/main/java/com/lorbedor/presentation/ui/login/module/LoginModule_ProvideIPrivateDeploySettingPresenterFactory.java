/*
 * Creates the private-deployment settings presenter. get() reads a CurUserViewData from its
 * provider and calls LoginModule.provideIPrivateDeploySettingPresenter on the module it was built
 * with. The module reference is fixed at construction, so every presenter comes from the same
 * module object.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.login.presenter.IPrivateDeploySettingPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginModule.provideIPrivateDeploySettingPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class LoginModule_ProvideIPrivateDeploySettingPresenterFactory implements Factory<IPrivateDeploySettingPresenter> {
  private final LoginModule module;

  /**
   * Asked once per get(). Its own scoping decides whether the CurUserViewData is shared between
   * presenters.
   */
  private final Provider<CurUserViewData> curUserViewDataProvider;

  public LoginModule_ProvideIPrivateDeploySettingPresenterFactory(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider) {
    this.module = module;
    this.curUserViewDataProvider = curUserViewDataProvider;
  }

  @Override
  public IPrivateDeploySettingPresenter get() {
    return provideIPrivateDeploySettingPresenter(module, curUserViewDataProvider.get());
  }

  public static LoginModule_ProvideIPrivateDeploySettingPresenterFactory create(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider) {
    return new LoginModule_ProvideIPrivateDeploySettingPresenterFactory(module, curUserViewDataProvider);
  }

  public static IPrivateDeploySettingPresenter provideIPrivateDeploySettingPresenter(LoginModule instance, CurUserViewData curUserViewData) {
    // Dagger's null check: a null from the module raises a NullPointerException here, because the
    // @Provides method is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideIPrivateDeploySettingPresenter(curUserViewData));
  }
}
