/*
 * Supplies an IAddWorksheetPresenter by handing a provider-resolved WorksheetViewData to
 * WorkSheetModule.providerAddWorksheetPresenter and checking the result for null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderAddWorksheetPresenterFactory implements Factory<IAddWorksheetPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderAddWorksheetPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    // Only references are stored. The constructor calls neither the module nor the provider.
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IAddWorksheetPresenter get() {
    // Every call repeats the provider lookup and the module call, holding nothing between calls.
    return providerAddWorksheetPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderAddWorksheetPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderAddWorksheetPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IAddWorksheetPresenter providerAddWorksheetPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // The module's result is returned as is unless it is null, which raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerAddWorksheetPresenter(worksheetViewData));
  }
}
