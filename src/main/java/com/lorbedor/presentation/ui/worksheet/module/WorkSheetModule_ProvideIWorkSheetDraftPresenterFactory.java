/*
 * Produces an IWorkSheetDraftPresenter for Dagger: get() fetches a WorksheetViewData from its
 * provider, then passes it and the module to the static provide method, which calls the module and
 * refuses null. The module and provider are fixed at construction, and no result is kept between
 * calls.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetDraftPresenterFactory implements Factory<IWorkSheetDraftPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetDraftPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetDraftPresenter get() {
    return provideIWorkSheetDraftPresenter(module, worksheetViewDataProvider.get());
  }

  /**
   * Each call returns a new factory exactly as the constructor would, so two calls give two
   * independent factories that share the same module and provider.
   */
  public static WorkSheetModule_ProvideIWorkSheetDraftPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetDraftPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetDraftPresenter provideIWorkSheetDraftPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Static so a caller already holding a WorksheetViewData can get the presenter without going
    // through a Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetDraftPresenter(worksheetViewData));
  }
}
