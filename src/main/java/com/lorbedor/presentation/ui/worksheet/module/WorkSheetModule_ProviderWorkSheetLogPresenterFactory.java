/*
 * Supplies the worksheet-log presenter. get reads a WorksheetViewData and then a TaskViewData from
 * the stored providers and passes both, with the module, to providerWorkSheetLogPresenter through
 * the static helper.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetLogPresenterFactory implements Factory<IWorkSheetLogPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetLogPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider) {
    // The factory keeps only references. No provider is called until get, so building it costs
    // nothing.
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IWorkSheetLogPresenter get() {
    return providerWorkSheetLogPresenter(module, worksheetViewDataProvider.get(), taskViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderWorkSheetLogPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetLogPresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider);
  }

  /**
   * This can be used on its own when both values are already at hand. A null from the module
   * becomes a NullPointerException instead of reaching the caller.
   */
  public static IWorkSheetLogPresenter providerWorkSheetLogPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      TaskViewData taskViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetLogPresenter(worksheetViewData, taskViewData));
  }
}
