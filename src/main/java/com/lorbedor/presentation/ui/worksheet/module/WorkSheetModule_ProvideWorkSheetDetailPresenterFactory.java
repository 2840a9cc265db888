/*
 * Creates IWorkSheetDetailPresenter values by taking a WorksheetViewData from its provider and
 * passing it to WorkSheetModule.provideWorkSheetDetailPresenter, guarded by a non-null check.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideWorkSheetDetailPresenterFactory implements Factory<IWorkSheetDetailPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideWorkSheetDetailPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetDetailPresenter get() {
    // Each call obtains the data anew and asks the module for a presenter again.
    return provideWorkSheetDetailPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideWorkSheetDetailPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    // Same as calling the constructor, offered as a static entry point with identical arguments.
    return new WorkSheetModule_ProvideWorkSheetDetailPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetDetailPresenter provideWorkSheetDetailPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkSheetDetailPresenter(worksheetViewData));
  }
}
