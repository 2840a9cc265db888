/*
 * Hands Dagger an IWorkSheetStageViewRecordFullScreenPresenter built from a WorkSheetModule and a
 * WorksheetViewData provider. get() reads the provider, then the static provide method passes that
 * value to the module and null-checks the presenter it returns. The factory holds only its two
 * dependencies, so each get() invokes the module afresh.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory it is also a javax.inject.Provider, so the graph can hand it out wherever a
 * provider of this presenter is expected.
 */
public final class WorkSheetModule_ProvideIWorkSheetStageViewRecordFullScreenPresenterFactory implements Factory<IWorkSheetStageViewRecordFullScreenPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetStageViewRecordFullScreenPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetStageViewRecordFullScreenPresenter get() {
    // The view data is fetched at call time, not at construction, so changes in what the provider
    // returns are picked up on the next get().
    return provideIWorkSheetStageViewRecordFullScreenPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetStageViewRecordFullScreenPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetStageViewRecordFullScreenPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetStageViewRecordFullScreenPresenter provideIWorkSheetStageViewRecordFullScreenPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null from the module is turned into NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetStageViewRecordFullScreenPresenter(worksheetViewData));
  }
}
