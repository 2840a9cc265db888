/*
 * Supplies an IWorkSheetCalendarViewContainerPresenter by having WorkSheetModule build it from one
 * WorksheetViewData. That value is resolved from its provider each time get is called. The
 * module's return value is null-checked before reaching the caller.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetCalendarViewContainerPresenterFactory implements Factory<IWorkSheetCalendarViewContainerPresenter> {
  private final WorkSheetModule module;

  /**
   * Not touched at construction time. It is queried once per get.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetCalendarViewContainerPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetCalendarViewContainerPresenter get() {
    // Each call resolves fresh worksheet data and runs the module's provide method anew. Nothing
    // is cached in the factory.
    return provideIWorkSheetCalendarViewContainerPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetCalendarViewContainerPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetCalendarViewContainerPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetCalendarViewContainerPresenter provideIWorkSheetCalendarViewContainerPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // NullPointerException is thrown if the module produces null, so callers can rely on a
    // non-null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetCalendarViewContainerPresenter(worksheetViewData));
  }
}
