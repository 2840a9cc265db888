/*
 * Creates an IWorkSheetGradeViewRecordListPresenter for Dagger from a WorkSheetModule plus two
 * providers, one for WorksheetViewData and one for WorkflowViewData. get() asks both providers for
 * a value and passes them, in that order, through the static provide method to the module. The
 * module's result is null-checked before it is returned. No presenter is stored, so each get()
 * goes back to the module.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory implements Factory<IWorkSheetGradeViewRecordListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Second dependency; like the worksheet provider it is only read during get(), never in the
   * constructor.
   */
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IWorkSheetGradeViewRecordListPresenter get() {
    // Java evaluates arguments left to right, so the worksheet provider is always called before
    // the workflow provider; if either throws, the module method is not reached.
    return provideIWorkSheetGradeViewRecordListPresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider);
  }

  public static IWorkSheetGradeViewRecordListPresenter provideIWorkSheetGradeViewRecordListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData) {
    // Both values go to the module in the same order as received, so the module method's first
    // parameter must be the worksheet view data and its second the workflow view data.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetGradeViewRecordListPresenter(worksheetViewData, workflowViewData));
  }
}
