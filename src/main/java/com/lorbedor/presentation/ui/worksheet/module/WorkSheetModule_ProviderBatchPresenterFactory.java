/*
 * Yields an IWorksheetBatchPresenter. get() fetches the WorksheetViewData,
 * WorkSheetModule.providerBatchPresenter builds the presenter from it, and a null result is
 * rejected.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Usable wherever a javax.inject.Provider of this presenter is required, since Dagger's Factory
 * extends that interface.
 */
public final class WorkSheetModule_ProviderBatchPresenterFactory implements Factory<IWorksheetBatchPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderBatchPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorksheetBatchPresenter get() {
    // Delegates to the static method, so injected and direct calls share one code path.
    return providerBatchPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderBatchPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderBatchPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorksheetBatchPresenter providerBatchPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.providerBatchPresenter(worksheetViewData));
  }
}
