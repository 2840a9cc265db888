/*
 * Supplies IAppEntityProjectsListPresenter instances by resolving one APKViewData and handing it
 * to APKModule.providerAppEntityProjectsListPresenter. get() is the entry point used through the
 * Factory interface. The static method holds the module call itself, so that call can also be made
 * without a factory instance.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityProjectsListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerAppEntityProjectsListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderAppEntityProjectsListPresenterFactory implements Factory<IAppEntityProjectsListPresenter> {
  /**
   * Module instance whose provider method builds the presenter. It is fixed at construction and
   * shared by every get() call.
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderAppEntityProjectsListPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppEntityProjectsListPresenter get() {
    return providerAppEntityProjectsListPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderAppEntityProjectsListPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderAppEntityProjectsListPresenterFactory(module, apkViewDataProvider);
  }

  public static IAppEntityProjectsListPresenter providerAppEntityProjectsListPresenter(APKModule instance, APKViewData apkViewData) {
    // A null return from the module method makes checkNotNullFromProvides throw
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providerAppEntityProjectsListPresenter(apkViewData));
  }
}
