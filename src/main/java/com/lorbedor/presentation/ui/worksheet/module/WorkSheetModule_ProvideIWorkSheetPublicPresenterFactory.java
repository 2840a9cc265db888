/*
 * Yields an IWorkSheetPublicPresenter for Dagger: get() takes a fresh value from the
 * WorksheetViewData provider and passes it with the stored module to the static provide method,
 * which calls the module and null-checks its return. The factory keeps only the module and
 * provider and remembers no earlier result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetPublicPresenterFactory implements Factory<IWorkSheetPublicPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Stores both arguments as given without checking them, so a null module or provider only shows
   * up as NullPointerException when get() runs.
   */
  public WorkSheetModule_ProvideIWorkSheetPublicPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetPublicPresenter get() {
    return provideIWorkSheetPublicPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetPublicPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetPublicPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetPublicPresenter provideIWorkSheetPublicPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Callers holding a module and view data can use this directly, skipping the provider lookup
    // done by get().
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetPublicPresenter(worksheetViewData));
  }
}
