/*
 * Provides an IWorkSheetStageViewRecordListPresenter to Dagger from a WorkSheetModule and a
 * WorksheetViewData provider. Each get() fetches the view data and sends it with the module
 * through the static provide method, which calls the module and throws on a null result. Nothing
 * is remembered between calls, so sharing one presenter across callers depends only on the module.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory implements Factory<IWorkSheetStageViewRecordListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Stores both references as given; no provider is called here, so construction never triggers
   * view-data creation.
   */
  public WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetStageViewRecordListPresenter get() {
    return provideIWorkSheetStageViewRecordListPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetStageViewRecordListPresenter provideIWorkSheetStageViewRecordListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Usable without a factory instance when the caller already has a module and view data.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetStageViewRecordListPresenter(worksheetViewData));
  }
}
