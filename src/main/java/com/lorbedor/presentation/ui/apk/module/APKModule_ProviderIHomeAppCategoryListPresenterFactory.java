/*
 * Supplies IHomeAppCategoryListPresenter instances by passing a single APKViewData to
 * APKModule.providerIHomeAppCategoryListPresenter. get() pulls the dependency and defers to the
 * static helper, where the module call and the null check are made.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIHomeAppCategoryListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIHomeAppCategoryListPresenterFactory implements Factory<IHomeAppCategoryListPresenter> {
  /**
   * Module instance fixed at construction and reused for each get().
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIHomeAppCategoryListPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IHomeAppCategoryListPresenter get() {
    // The provider is asked for the APKViewData before the module is called; if the provider
    // throws, no presenter is built.
    return providerIHomeAppCategoryListPresenter(module, apkViewDataProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static APKModule_ProviderIHomeAppCategoryListPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIHomeAppCategoryListPresenterFactory(module, apkViewDataProvider);
  }

  public static IHomeAppCategoryListPresenter providerIHomeAppCategoryListPresenter(APKModule instance, APKViewData apkViewData) {
    // A null module return is converted to NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerIHomeAppCategoryListPresenter(apkViewData));
  }
}
