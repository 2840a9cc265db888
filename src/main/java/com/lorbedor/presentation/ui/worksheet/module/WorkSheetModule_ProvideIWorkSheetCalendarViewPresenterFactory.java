/*
 * Supplies an IWorkSheetCalendarViewPresenter to Dagger's object graph from a WorkSheetModule and
 * a WorksheetViewData provider. Each get() asks the provider for a view-data value and hands it,
 * together with the module, to the static provide method. That method calls the module and rejects
 * a null result. The factory stores no presenter, so every get() runs the module method again.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetCalendarViewPresenterFactory implements Factory<IWorkSheetCalendarViewPresenter> {
  private final WorkSheetModule module;

  /**
   * Only read inside get(), so the view data used is whatever the provider returns at that moment,
   * not at construction time.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetCalendarViewPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetCalendarViewPresenter get() {
    return provideIWorkSheetCalendarViewPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetCalendarViewPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetCalendarViewPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetCalendarViewPresenter provideIWorkSheetCalendarViewPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws NullPointerException
    // on null, so a module returning null fails here instead of later in the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetCalendarViewPresenter(worksheetViewData));
  }
}
