/*
 * Supplies IAppRoleMemberHideSettingPresenter instances by handing one APKViewData to
 * APKModule.providerIAppRoleMemberHideSettingPresenter. get() fetches the dependency and defers to
 * the static helper, which holds the module call and the null check.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppRoleMemberHideSettingPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppRoleMemberHideSettingPresenterFactory implements Factory<IAppRoleMemberHideSettingPresenter> {
  private final APKModule module;

  /**
   * Not read in the constructor; the first APKViewData request happens on the first get().
   */
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIAppRoleMemberHideSettingPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppRoleMemberHideSettingPresenter get() {
    // Exceptions from the provider or the module are not caught here and reach the caller.
    return providerIAppRoleMemberHideSettingPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderIAppRoleMemberHideSettingPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIAppRoleMemberHideSettingPresenterFactory(module, apkViewDataProvider);
  }

  /**
   * Usable without a factory instance. A null module return results in NullPointerException.
   */
  public static IAppRoleMemberHideSettingPresenter providerIAppRoleMemberHideSettingPresenter(APKModule instance, APKViewData apkViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerIAppRoleMemberHideSettingPresenter(apkViewData));
  }
}
