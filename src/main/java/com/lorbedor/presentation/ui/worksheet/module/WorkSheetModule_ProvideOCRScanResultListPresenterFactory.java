/*
 * Produces an IOCRScanResultListPresenter from one WorksheetViewData dependency. get() pulls the
 * data from its provider and routes it through the static provide method to WorkSheetModule, which
 * must return non-null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideOCRScanResultListPresenterFactory implements Factory<IOCRScanResultListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideOCRScanResultListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    // Only the provider is stored. The data itself is not requested until get() runs, so
    // construction does not trigger building a WorksheetViewData.
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IOCRScanResultListPresenter get() {
    return provideOCRScanResultListPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideOCRScanResultListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideOCRScanResultListPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IOCRScanResultListPresenter provideOCRScanResultListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOCRScanResultListPresenter(worksheetViewData));
  }
}
