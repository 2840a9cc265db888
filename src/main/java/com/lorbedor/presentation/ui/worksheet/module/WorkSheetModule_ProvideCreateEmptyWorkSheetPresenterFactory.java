/*
 * Supplies ICreateEmptyWorkSheetPresenter instances to Dagger by delegating to
 * WorkSheetModule.provideCreateEmptyWorkSheetPresenter. The constructor only stores the module and
 * two providers. get() resolves the company and worksheet view data and passes them, in that
 * order, to the module method. A null result from the module is rejected with a
 * NullPointerException.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideCreateEmptyWorkSheetPresenterFactory implements Factory<ICreateEmptyWorkSheetPresenter> {
  private final WorkSheetModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideCreateEmptyWorkSheetPresenterFactory(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ICreateEmptyWorkSheetPresenter get() {
    // Nothing is cached here: each call asks both providers again and calls the module again.
    return provideCreateEmptyWorkSheetPresenter(module, companyViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideCreateEmptyWorkSheetPresenterFactory create(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideCreateEmptyWorkSheetPresenterFactory(module, companyViewDataProvider, worksheetViewDataProvider);
  }

  public static ICreateEmptyWorkSheetPresenter provideCreateEmptyWorkSheetPresenter(WorkSheetModule instance,
      CompanyViewData companyViewData,
      WorksheetViewData worksheetViewData) {
    // Static, so a caller already holding both view data objects can build a presenter without
    // providers; the same null check still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateEmptyWorkSheetPresenter(companyViewData, worksheetViewData));
  }
}
