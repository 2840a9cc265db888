/*
 * Supplies an IWorkSheetReportDetailPresenter to Dagger by combining a WorkSheetModule with a
 * WorksheetViewData provider. get() pulls the view data, then the static provide method asks the
 * module for the presenter and null-checks it before returning. Both dependencies are fixed when
 * the factory is built, and no result is retained.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetReportDetailPresenterFactory implements Factory<IWorkSheetReportDetailPresenter> {
  private final WorkSheetModule module;

  /**
   * Holds the provider rather than a value, so view data is resolved lazily on each get() instead
   * of once at construction.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetReportDetailPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetReportDetailPresenter get() {
    return provideIWorkSheetReportDetailPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetReportDetailPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetReportDetailPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetReportDetailPresenter provideIWorkSheetReportDetailPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // The module's return is passed through unchanged when non-null; the factory adds no wrapping
    // or caching of its own.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetReportDetailPresenter(worksheetViewData));
  }
}
