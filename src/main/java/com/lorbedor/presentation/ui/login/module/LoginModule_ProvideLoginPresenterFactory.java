/*
 * Gathers the login presenter's four dependencies from their providers and passes them to
 * LoginModule.provideLoginPresenter in this order: current user, OAuth, app parameters, global
 * entity. The static provideLoginPresenter takes the same four values ready-made. Both paths end
 * in the same null check on the module's result.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginModule.provideLoginPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<ILoginPresenter> {
  private final LoginModule module;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<OauthViewData> oauthViewDataProvider;

  private final Provider<IAppParam> appParamProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider, Provider<OauthViewData> oauthViewDataProvider, Provider<IAppParam> appParamProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.curUserViewDataProvider = curUserViewDataProvider;
    this.oauthViewDataProvider = oauthViewDataProvider;
    this.appParamProvider = appParamProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public ILoginPresenter get() {
    // Each of the four providers is asked once per get(), in parameter order. A provider that
    // throws stops the ones after it, and the module is then not called.
    return provideLoginPresenter(module, curUserViewDataProvider.get(), oauthViewDataProvider.get(), appParamProvider.get(), globalEntityProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module, Provider<CurUserViewData> curUserViewDataProvider, Provider<OauthViewData> oauthViewDataProvider, Provider<IAppParam> appParamProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, curUserViewDataProvider, oauthViewDataProvider, appParamProvider, globalEntityProvider);
  }

  public static ILoginPresenter provideLoginPresenter(LoginModule instance, CurUserViewData curUserViewData, OauthViewData oauthViewData, IAppParam appParam, GlobalEntity globalEntity) {
    // Throws a NullPointerException when LoginModule returns null, as Dagger requires for a
    // @Provides method that is not @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(curUserViewData, oauthViewData, appParam, globalEntity));
  }
}
