/*
 * Creates ICustomAppGuideConfigPresenter instances by passing an APKViewData to
 * APKModule.providerICustomAppGuideConfigPresenter. Its only state is the two final references set
 * by the constructor. All work happens in get() and the static helper it calls.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.ICustomAppGuideConfigPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerICustomAppGuideConfigPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderICustomAppGuideConfigPresenterFactory implements Factory<ICustomAppGuideConfigPresenter> {
  /**
   * Module shared by every get() on this factory; its provider method decides what each result is.
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderICustomAppGuideConfigPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public ICustomAppGuideConfigPresenter get() {
    // Resolves the APKViewData before invoking the module, so a provider failure prevents the
    // module call.
    return providerICustomAppGuideConfigPresenter(module, apkViewDataProvider.get());
  }

  public static APKModule_ProviderICustomAppGuideConfigPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderICustomAppGuideConfigPresenterFactory(module, apkViewDataProvider);
  }

  public static ICustomAppGuideConfigPresenter providerICustomAppGuideConfigPresenter(APKModule instance, APKViewData apkViewData) {
    // checkNotNullFromProvides throws NullPointerException for a null return.
    return Preconditions.checkNotNullFromProvides(instance.providerICustomAppGuideConfigPresenter(apkViewData));
  }
}
