/*
 * Serves an IWorkSheetReportListPresenter by routing a provider-supplied WorksheetViewData into
 * WorkSheetModule.provideWorkSheetReportListPresenter and refusing a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideWorkSheetReportListPresenterFactory implements Factory<IWorkSheetReportListPresenter> {
  private final WorkSheetModule module;

  /**
   * Queried only inside get(), never in the constructor.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideWorkSheetReportListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetReportListPresenter get() {
    // Goes through the static method, so injection and direct calls get the same null check.
    return provideWorkSheetReportListPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideWorkSheetReportListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideWorkSheetReportListPresenterFactory(module, worksheetViewDataProvider);
  }

  /**
   * Callers that already hold a WorksheetViewData can use this without building a factory. It
   * throws a NullPointerException if the module returns null.
   */
  public static IWorkSheetReportListPresenter provideWorkSheetReportListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkSheetReportListPresenter(worksheetViewData));
  }
}
