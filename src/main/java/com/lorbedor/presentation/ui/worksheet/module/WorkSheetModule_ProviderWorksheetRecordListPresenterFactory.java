/*
 * Provides the worksheet record-list presenter, which depends on worksheet and workflow view data.
 * The constructor and create store the module and both providers. get reads the worksheet
 * provider, then the workflow provider, and forwards both values through the static helper to
 * providerWorksheetRecordListPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorksheetRecordListPresenterFactory implements Factory<IWorksheetRecordListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkSheetModule_ProviderWorksheetRecordListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IWorksheetRecordListPresenter get() {
    // Both providers are asked on every call and nothing is kept, so repeated injection triggers
    // repeated module calls.
    return providerWorksheetRecordListPresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderWorksheetRecordListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkSheetModule_ProviderWorksheetRecordListPresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider);
  }

  /**
   * The null check makes a module method that returns null fail at injection, with a
   * NullPointerException, instead of later at first use.
   */
  public static IWorksheetRecordListPresenter providerWorksheetRecordListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorksheetRecordListPresenter(worksheetViewData, workflowViewData));
  }
}
