/*
 * Produces IAddWorkSheetViewPresenter instances for Dagger, each built from WorkSheetModule and
 * one WorksheetViewData drawn from a provider at the moment get() runs. A null result from the
 * module method raises a NullPointerException.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory implements Factory<IAddWorkSheetViewPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IAddWorkSheetViewPresenter get() {
    // Every call fetches the view data again and invokes the module again; no instance is kept
    // here.
    return provideIAddWorkSheetViewPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IAddWorkSheetViewPresenter provideIAddWorkSheetViewPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Usable directly when the WorksheetViewData is already at hand, bypassing the provider.
    return Preconditions.checkNotNullFromProvides(instance.provideIAddWorkSheetViewPresenter(worksheetViewData));
  }
}
