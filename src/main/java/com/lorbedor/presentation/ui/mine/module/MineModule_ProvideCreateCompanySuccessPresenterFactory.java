/*
 * Supplies ICreateCompanySuccessPresenter to Dagger. create() stores the module plus
 * CompanyViewData and InvitationViewData providers. get() draws one of each and passes them,
 * company data first, through the static provide method to the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.mine.presenter.ICreateCompanySuccessPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideCreateCompanySuccessPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideCreateCompanySuccessPresenterFactory implements Factory<ICreateCompanySuccessPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  public MineModule_ProvideCreateCompanySuccessPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public ICreateCompanySuccessPresenter get() {
    // Both providers are called on every get(), CompanyViewData before InvitationViewData,
    // matching the parameter order of the module method.
    return provideCreateCompanySuccessPresenter(module, companyViewDataProvider.get(), invitationViewDataProvider.get());
  }

  public static MineModule_ProvideCreateCompanySuccessPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<InvitationViewData> invitationViewDataProvider) {
    // The arguments are stored as given; a null provider shows up only when get() calls it.
    return new MineModule_ProvideCreateCompanySuccessPresenterFactory(module, companyViewDataProvider, invitationViewDataProvider);
  }

  public static ICreateCompanySuccessPresenter provideCreateCompanySuccessPresenter(MineModule instance,
      CompanyViewData companyViewData,
      InvitationViewData invitationViewData) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // of this static method get either a non-null presenter or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateCompanySuccessPresenter(companyViewData, invitationViewData));
  }
}
