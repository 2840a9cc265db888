/*
 * Supplies an IWorkSheetCalendarSchedulingPresenter by resolving a WorksheetViewData on each get
 * and passing it to WorkSheetModule. The static provide method wraps that call so a null return
 * fails at once.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetCalendarSchedulingPresenterFactory implements Factory<IWorkSheetCalendarSchedulingPresenter> {
  private final WorkSheetModule module;

  /**
   * Held unresolved, so the worksheet data is fetched only when a presenter is requested.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetCalendarSchedulingPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetCalendarSchedulingPresenter get() {
    // Every call re-queries the provider and invokes the module again. The factory itself keeps no
    // result.
    return provideIWorkSheetCalendarSchedulingPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetCalendarSchedulingPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetCalendarSchedulingPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetCalendarSchedulingPresenter provideIWorkSheetCalendarSchedulingPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null result from the module is converted into NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetCalendarSchedulingPresenter(worksheetViewData));
  }
}
