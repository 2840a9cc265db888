/*
 * Supplies IAppApplyRoleManagerPresenter instances by giving one APKViewData to
 * APKModule.providerIAppApplyRoleManagerPresenter. The factory keeps no state beyond the module
 * and the provider it was built with, so get() can be called repeatedly.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppApplyRoleManagerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppApplyRoleManagerPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppApplyRoleManagerPresenterFactory implements Factory<IAppApplyRoleManagerPresenter> {
  private final APKModule module;

  /**
   * Resolved in get(), not in the constructor.
   */
  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIAppApplyRoleManagerPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppApplyRoleManagerPresenter get() {
    // Each call asks the provider for an APKViewData first, then calls the module with it.
    return providerIAppApplyRoleManagerPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderIAppApplyRoleManagerPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIAppApplyRoleManagerPresenterFactory(module, apkViewDataProvider);
  }

  public static IAppApplyRoleManagerPresenter providerIAppApplyRoleManagerPresenter(APKModule instance, APKViewData apkViewData) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.providerIAppApplyRoleManagerPresenter(apkViewData));
  }
}
