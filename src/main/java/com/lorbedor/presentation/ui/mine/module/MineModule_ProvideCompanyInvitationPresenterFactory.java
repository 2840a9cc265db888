/*
 * Supplies ICompanyInvitationPresenter to Dagger. create() stores the module and a CompanyViewData
 * provider. get() draws a CompanyViewData and hands it to the static provide method, which calls
 * the module's provideCompanyInvitationPresenter.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyInvitationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideCompanyInvitationPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideCompanyInvitationPresenterFactory implements Factory<ICompanyInvitationPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public MineModule_ProvideCompanyInvitationPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ICompanyInvitationPresenter get() {
    // The provider is queried on each get(), so whether CompanyViewData is shared is up to that
    // provider's scope.
    return provideCompanyInvitationPresenter(module, companyViewDataProvider.get());
  }

  public static MineModule_ProvideCompanyInvitationPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    // The arguments are not checked for null; a null provider surfaces only on the first get().
    return new MineModule_ProvideCompanyInvitationPresenterFactory(module, companyViewDataProvider);
  }

  public static ICompanyInvitationPresenter provideCompanyInvitationPresenter(MineModule instance,
      CompanyViewData companyViewData) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyInvitationPresenter(companyViewData));
  }
}
