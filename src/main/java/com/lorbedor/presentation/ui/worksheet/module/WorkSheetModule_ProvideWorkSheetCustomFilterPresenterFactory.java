/*
 * Gives Dagger an IWorkSheetCustomFilterPresenter. The single WorksheetViewData dependency is
 * fetched in get() and passed through the static provide method to WorkSheetModule, whose result
 * must not be null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideWorkSheetCustomFilterPresenterFactory implements Factory<IWorkSheetCustomFilterPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideWorkSheetCustomFilterPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    // Keeps the provider, not its value, so each get() sees whatever the binding supplies at that
    // moment.
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetCustomFilterPresenter get() {
    // No caching here: repeated get() calls repeat both the provider lookup and the module call.
    return provideWorkSheetCustomFilterPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideWorkSheetCustomFilterPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideWorkSheetCustomFilterPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetCustomFilterPresenter provideWorkSheetCustomFilterPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Rejects a null module result with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkSheetCustomFilterPresenter(worksheetViewData));
  }
}
