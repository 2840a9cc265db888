/*
 * Provides an ISelectCompanyPresenter by taking a CompanyViewData from its provider and passing it
 * to WorkSheetModule.providerSelectCompanyPresenter, with a null result rejected.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderSelectCompanyPresenterFactory implements Factory<ISelectCompanyPresenter> {
  private final WorkSheetModule module;

  /**
   * Despite "worksheet" in its name, this provider yields CompanyViewData, the presenter's only
   * dependency.
   */
  private final Provider<CompanyViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderSelectCompanyPresenterFactory(WorkSheetModule module,
      Provider<CompanyViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectCompanyPresenter get() {
    // The CompanyViewData is fetched anew on each call, and nothing is cached.
    return providerSelectCompanyPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderSelectCompanyPresenterFactory create(WorkSheetModule module,
      Provider<CompanyViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderSelectCompanyPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectCompanyPresenter providerSelectCompanyPresenter(WorkSheetModule instance,
      CompanyViewData worksheetViewData) {
    // The parameter is a CompanyViewData. A null presenter from the module raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerSelectCompanyPresenter(worksheetViewData));
  }
}
