/*
 * Dagger factory that builds the ICooperationPresenter through CooperationModule's provides
 * method, passing it an ApplicationViewData from the injected provider. Each get calls the module
 * again with a fresh provider value and rejects a null result.
 */
package com.lorbedor.presentation.ui.cooperation.module;

import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CooperationModule_ProvideCooperationPresenterFactory
    implements Factory<ICooperationPresenter> {
  private final CooperationModule module;

  private final Provider<ApplicationViewData> applicationViewDataProvider;

  public CooperationModule_ProvideCooperationPresenterFactory(
      CooperationModule module,
      Provider<ApplicationViewData> applicationViewDataProvider) {
    // Asserts run only when enabled, so a null can otherwise pass unnoticed.
    assert module != null;
    this.module = module;
    assert applicationViewDataProvider != null;
    this.applicationViewDataProvider = applicationViewDataProvider;
  }

  @Override
  public ICooperationPresenter get() {
    // The provider is queried on every call; nothing is cached here.
    ICooperationPresenter provided = module.provideCooperationPresenter(
        applicationViewDataProvider.get());
    // The provides method is not @Nullable, so a null becomes a NullPointerException here rather
    // than later.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<ICooperationPresenter> create(
      CooperationModule module,
      Provider<ApplicationViewData> applicationViewDataProvider) {
    return new CooperationModule_ProvideCooperationPresenterFactory(module, applicationViewDataProvider);
  }
}
