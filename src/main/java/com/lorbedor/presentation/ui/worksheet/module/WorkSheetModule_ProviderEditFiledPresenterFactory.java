/*
 * Builds an IEditFiledPresenter by passing the provider's WorksheetViewData to
 * WorkSheetModule.providerEditFiledPresenter, rejecting a null presenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderEditFiledPresenterFactory implements Factory<IEditFiledPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderEditFiledPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    // The constructor performs no checks, so a null module or provider surfaces only when get()
    // runs.
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IEditFiledPresenter get() {
    // Fetches the data first, then asks the module. No presenter is kept between calls.
    return providerEditFiledPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderEditFiledPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderEditFiledPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IEditFiledPresenter providerEditFiledPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Returns the module's presenter, or throws a NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.providerEditFiledPresenter(worksheetViewData));
  }
}
