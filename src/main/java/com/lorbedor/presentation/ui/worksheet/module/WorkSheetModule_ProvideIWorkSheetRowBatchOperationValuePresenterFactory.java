/*
 * Delivers an IWorkSheetRowBatchOperationValuePresenter to Dagger from a WorkSheetModule and a
 * WorksheetViewData provider. A get() call reads the provider, then hands the view data and the
 * module to the static provide method. That method calls the module's matching method and refuses
 * a null result with NullPointerException. The factory holds no presenter, so the module is
 * consulted on every get().
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetRowBatchOperationValuePresenterFactory implements Factory<IWorkSheetRowBatchOperationValuePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * The arguments are stored without checks; a null module or provider surfaces as
   * NullPointerException only when get() is later called.
   */
  public WorkSheetModule_ProvideIWorkSheetRowBatchOperationValuePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetRowBatchOperationValuePresenter get() {
    // Provider first, then module: an exception from the provider means the module method is not
    // invoked.
    return provideIWorkSheetRowBatchOperationValuePresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetRowBatchOperationValuePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetRowBatchOperationValuePresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetRowBatchOperationValuePresenter provideIWorkSheetRowBatchOperationValuePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Null-checking here means get() either returns a presenter or throws; it never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetRowBatchOperationValuePresenter(worksheetViewData));
  }
}
