/*
 * Creates IWorksheetRecycleBinPresenter instances from
 * WorkSheetModule.providerRecycleBinPresenter, fed with the WorksheetViewData resolved from the
 * stored provider, and refuses a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderRecycleBinPresenterFactory implements Factory<IWorksheetRecycleBinPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderRecycleBinPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    // Stores references only. A null argument here fails later, inside get().
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorksheetRecycleBinPresenter get() {
    // Routes through the static method, so the null check applies on this path too.
    return providerRecycleBinPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderRecycleBinPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderRecycleBinPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorksheetRecycleBinPresenter providerRecycleBinPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A NullPointerException replaces any null from the module.
    return Preconditions.checkNotNullFromProvides(instance.providerRecycleBinPresenter(worksheetViewData));
  }
}
