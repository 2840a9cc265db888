/*
 * Supplies the worksheet-error presenter. get draws a WorksheetViewData from the stored provider
 * on every call and hands it, with the module, to the static helper. The helper calls
 * providerWorksheetErrorPresenter and throws a NullPointerException if that returns null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorksheetErrorPresenterFactory implements Factory<IWorksheetErrorPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderWorksheetErrorPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorksheetErrorPresenter get() {
    return providerWorksheetErrorPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderWorksheetErrorPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderWorksheetErrorPresenterFactory(module, worksheetViewDataProvider);
  }

  /**
   * Static, so a caller with its own module instance and view data can produce the presenter
   * without constructing this factory.
   */
  public static IWorksheetErrorPresenter providerWorksheetErrorPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorksheetErrorPresenter(worksheetViewData));
  }
}
