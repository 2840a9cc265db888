/*
 * Builds the security-setting presenter for injection: get() pulls a PassportViewData and a
 * CompanyViewData from their providers and hands both to
 * MineModule.provideSecuritySettingPresenter. It does this through the static
 * provideSecuritySettingPresenter, so a caller that uses the static method directly gets the same
 * null check that injection does.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISecuritySettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideSecuritySettingPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideSecuritySettingPresenterFactory implements Factory<ISecuritySettingPresenter> {
  /**
   * The module whose provide method runs on every get(); it is held for the factory's whole life.
   */
  private final MineModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public MineModule_ProvideSecuritySettingPresenterFactory(MineModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISecuritySettingPresenter get() {
    // Each call asks both providers again, passport first. Whether that yields shared view data
    // depends on how those providers are bound, not on this factory.
    return provideSecuritySettingPresenter(module, passportViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static MineModule_ProvideSecuritySettingPresenterFactory create(MineModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new MineModule_ProvideSecuritySettingPresenterFactory(module, passportViewDataProvider, companyViewDataProvider);
  }

  public static ISecuritySettingPresenter provideSecuritySettingPresenter(MineModule instance,
      PassportViewData passportViewData,
      CompanyViewData companyViewData) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because a Dagger provides method that is not marked nullable may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecuritySettingPresenter(passportViewData, companyViewData));
  }
}
