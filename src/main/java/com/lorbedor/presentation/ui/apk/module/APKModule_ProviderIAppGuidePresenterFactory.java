/*
 * Creates IAppGuidePresenter instances by passing an APKViewData and a CompanyViewData to
 * APKModule.providerIAppGuidePresenter. Construction stores references only. Dependency resolution
 * and the module call both happen inside get(), through the static helper.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppGuidePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppGuidePresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppGuidePresenterFactory implements Factory<IAppGuidePresenter> {
  /**
   * Module whose providerIAppGuidePresenter builds each result; it is shared by every call on this
   * factory.
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public APKModule_ProviderIAppGuidePresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IAppGuidePresenter get() {
    // The APKViewData provider is queried before the CompanyViewData provider, matching the
    // parameter order of the module method.
    return providerIAppGuidePresenter(module, apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  /**
   * Shorthand for the constructor, with the same argument order.
   */
  public static APKModule_ProviderIAppGuidePresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new APKModule_ProviderIAppGuidePresenterFactory(module, apkViewDataProvider, companyViewDataProvider);
  }

  public static IAppGuidePresenter providerIAppGuidePresenter(APKModule instance, APKViewData apkViewData, CompanyViewData companyViewData) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providerIAppGuidePresenter(apkViewData, companyViewData));
  }
}
