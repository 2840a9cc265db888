/*
 * Produces an ICopyWorkSheetPresenter from WorkSheetModule.providerCopyWorkSheetPresenter, using
 * the WorksheetViewData the stored provider returns at the time get() runs.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderCopyWorkSheetPresenterFactory implements Factory<ICopyWorkSheetPresenter> {
  private final WorkSheetModule module;

  /**
   * Resolved lazily, so the binding behind this provider determines what each get() passes to the
   * module.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderCopyWorkSheetPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ICopyWorkSheetPresenter get() {
    return providerCopyWorkSheetPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderCopyWorkSheetPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    // Equivalent to the constructor, for callers that use a static factory method.
    return new WorkSheetModule_ProviderCopyWorkSheetPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ICopyWorkSheetPresenter providerCopyWorkSheetPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providerCopyWorkSheetPresenter(worksheetViewData));
  }
}
