/*
 * Supplies an INewSelectAreaPresenter by passing WorksheetViewData from its provider to
 * WorkSheetModule.provideINewSelectAreaPresenter. The returned value is checked for null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideINewSelectAreaPresenterFactory implements Factory<INewSelectAreaPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideINewSelectAreaPresenterFactory(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;

    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public INewSelectAreaPresenter get() {
    // Resolves the worksheet view data and calls the module on every invocation; this factory
    // caches neither.
    return provideINewSelectAreaPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideINewSelectAreaPresenterFactory create(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideINewSelectAreaPresenterFactory(module, worksheetViewDataProvider);
  }

  public static INewSelectAreaPresenter provideINewSelectAreaPresenter(WorkSheetModule instance,

      WorksheetViewData worksheetViewData) {
    // A null from the module surfaces here as NullPointerException, never as a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideINewSelectAreaPresenter(worksheetViewData));
  }
}
