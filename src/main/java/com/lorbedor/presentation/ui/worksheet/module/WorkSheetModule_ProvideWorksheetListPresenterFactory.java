/*
 * Supplies an IWorksheetListPresenter built by WorkSheetModule from a CompanyViewData and a
 * WorksheetViewData, both resolved from providers inside get(). Unlike the sibling factories, the
 * company dependency comes first. That order holds across the constructor, create(), get() and the
 * static provide method.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideWorksheetListPresenterFactory implements Factory<IWorksheetListPresenter> {
  private final WorkSheetModule module;

  /**
   * Listed before the worksheet provider, mirroring the module method's parameter order.
   */
  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideWorksheetListPresenterFactory(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorksheetListPresenter get() {
    // Company data is requested before worksheet data, since Java evaluates arguments left to
    // right. Nothing is retained between calls.
    return provideWorksheetListPresenter(module, companyViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideWorksheetListPresenterFactory create(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideWorksheetListPresenterFactory(module, companyViewDataProvider, worksheetViewDataProvider);
  }

  public static IWorksheetListPresenter provideWorksheetListPresenter(WorkSheetModule instance,
      CompanyViewData companyViewData,
      WorksheetViewData worksheetViewData) {
    // Passes the arguments in the module method's order, company then worksheet, and throws a
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideWorksheetListPresenter(companyViewData, worksheetViewData));
  }
}
