/*
 * Supplies ICustomPageSharePresenter instances to Dagger. Each is built by WorkSheetModule from a
 * WorksheetViewData that the provider resolves at request time rather than at construction.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideICustomPageSharePresenterFactory implements Factory<ICustomPageSharePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideICustomPageSharePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ICustomPageSharePresenter get() {
    // Each call re-resolves the view data and calls the module again, so this factory keeps no
    // instance between calls.
    return provideICustomPageSharePresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideICustomPageSharePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideICustomPageSharePresenterFactory(module, worksheetViewDataProvider);
  }

  public static ICustomPageSharePresenter provideICustomPageSharePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null return from the module method surfaces here as a NullPointerException rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideICustomPageSharePresenter(worksheetViewData));
  }
}
