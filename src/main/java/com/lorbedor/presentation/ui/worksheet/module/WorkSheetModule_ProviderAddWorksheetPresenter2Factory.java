/*
 * Produces an IAddWorksheetFragmentPresenter through
 * WorkSheetModule.providerAddWorksheetPresenter2, fed by the WorksheetViewData from the stored
 * provider. The static method adds a non-null check.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds IAddWorksheetFragmentPresenter, distinct from the IAddWorksheetPresenter served by the
 * neighbouring factory, though both module methods take only WorksheetViewData.
 */
public final class WorkSheetModule_ProviderAddWorksheetPresenter2Factory implements Factory<IAddWorksheetFragmentPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderAddWorksheetPresenter2Factory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IAddWorksheetFragmentPresenter get() {
    // Resolves the provider at call time and asks the module for a presenter on every call.
    return providerAddWorksheetPresenter2(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderAddWorksheetPresenter2Factory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderAddWorksheetPresenter2Factory(module, worksheetViewDataProvider);
  }

  public static IAddWorksheetFragmentPresenter providerAddWorksheetPresenter2(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerAddWorksheetPresenter2(worksheetViewData));
  }
}
