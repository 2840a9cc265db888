/*
 * Supplies an IQucikSearchFiledPresenter by passing one WorksheetViewData, taken from its provider
 * on each get, to WorkSheetModule. A null result from the module is rejected.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIQucikSearchFiledPresenterFactory implements Factory<IQucikSearchFiledPresenter> {
  private final WorkSheetModule module;

  /**
   * Read lazily, so the WorksheetViewData it yields is whatever the binding returns at the time
   * get is called.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIQucikSearchFiledPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IQucikSearchFiledPresenter get() {
    return provideIQucikSearchFiledPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIQucikSearchFiledPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIQucikSearchFiledPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IQucikSearchFiledPresenter provideIQucikSearchFiledPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws NullPointerException instead of returning null when the module's provide method
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideIQucikSearchFiledPresenter(worksheetViewData));
  }
}
