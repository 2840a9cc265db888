/*
 * Supplies IAppRolesPresenter instances by giving an APKViewData to
 * APKModule.providerIAppRolesPresenter. Only get() touches the provider; construction just records
 * the module and provider references.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRolesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppRolesPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppRolesPresenterFactory implements Factory<IAppRolesPresenter> {
  /**
   * Fixed module instance. A null value here would only fail once get() dereferences it.
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIAppRolesPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppRolesPresenter get() {
    // Fetches the APKViewData first, then calls the module with it.
    return providerIAppRolesPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderIAppRolesPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIAppRolesPresenterFactory(module, apkViewDataProvider);
  }

  /**
   * A null from the module is turned into NullPointerException by checkNotNullFromProvides.
   */
  public static IAppRolesPresenter providerIAppRolesPresenter(APKModule instance, APKViewData apkViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerIAppRolesPresenter(apkViewData));
  }
}
