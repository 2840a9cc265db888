/*
 * Provides IAppBottomGuideStyleMoreSettingPresenter instances by handing an APKViewData to
 * APKModule.providerIAppBottomGuideStyleMoreSettingPresenter. The static helper does the real
 * work, so the same module call can be reached with or without a factory object.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppBottomGuideStyleMoreSettingPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for APKModule.providerIAppBottomGuideStyleMoreSettingPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class APKModule_ProviderIAppBottomGuideStyleMoreSettingPresenterFactory implements Factory<IAppBottomGuideStyleMoreSettingPresenter> {
  /**
   * Final reference, set once; all get() calls share this same module instance.
   */
  private final APKModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public APKModule_ProviderIAppBottomGuideStyleMoreSettingPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IAppBottomGuideStyleMoreSettingPresenter get() {
    // Any exception from the provider or the module propagates unchanged to the caller of get().
    return providerIAppBottomGuideStyleMoreSettingPresenter(module, apkViewDataProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static APKModule_ProviderIAppBottomGuideStyleMoreSettingPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider) {
    return new APKModule_ProviderIAppBottomGuideStyleMoreSettingPresenterFactory(module, apkViewDataProvider);
  }

  public static IAppBottomGuideStyleMoreSettingPresenter providerIAppBottomGuideStyleMoreSettingPresenter(APKModule instance, APKViewData apkViewData) {
    // A null presenter from the module is rejected with NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providerIAppBottomGuideStyleMoreSettingPresenter(apkViewData));
  }
}
