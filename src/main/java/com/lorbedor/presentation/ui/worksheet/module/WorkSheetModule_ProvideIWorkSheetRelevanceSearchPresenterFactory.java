/*
 * Provides an IWorkSheetRelevanceSearchPresenter to Dagger using a WorkSheetModule and a
 * WorksheetViewData provider. Calling get() fetches the current view data and routes it through
 * the static provide method, which delegates to the module and rejects null. Only the module and
 * provider are held, so every get() builds the presenter anew through the module.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetRelevanceSearchPresenterFactory implements Factory<IWorkSheetRelevanceSearchPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetRelevanceSearchPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetRelevanceSearchPresenter get() {
    // The provider is called before the module; if it throws, the module method never runs.
    return provideIWorkSheetRelevanceSearchPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetRelevanceSearchPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetRelevanceSearchPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetRelevanceSearchPresenter provideIWorkSheetRelevanceSearchPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Null from the module is turned into a NullPointerException here, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetRelevanceSearchPresenter(worksheetViewData));
  }
}
