/*
 * Supplies an ISelectCalendarViewColorFiledPresenter. Each get resolves a WorksheetViewData from
 * its provider, and WorkSheetModule builds the presenter from it. The module call is wrapped so
 * that a null return fails immediately.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectCalendarViewColorFiledPresenterFactory implements Factory<ISelectCalendarViewColorFiledPresenter> {
  /**
   * Stored as given without a null check. Its provide method runs on every get.
   */
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideISelectCalendarViewColorFiledPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectCalendarViewColorFiledPresenter get() {
    // The worksheet provider is consulted afresh on each call, so any change in what it returns is
    // seen here.
    return provideISelectCalendarViewColorFiledPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectCalendarViewColorFiledPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideISelectCalendarViewColorFiledPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectCalendarViewColorFiledPresenter provideISelectCalendarViewColorFiledPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // NullPointerException is thrown when the module yields null, rather than propagating a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectCalendarViewColorFiledPresenter(worksheetViewData));
  }
}
