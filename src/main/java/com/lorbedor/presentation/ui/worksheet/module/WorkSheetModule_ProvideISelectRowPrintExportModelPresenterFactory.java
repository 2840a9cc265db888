/*
 * Builds an ISelectRowPrintExportModelPresenter for Dagger from three inputs: a WorksheetViewData,
 * an ActionViewData and a WorkflowViewData, each pulled from its own provider when get() runs. The
 * static provide method forwards them in that order to the stored WorkSheetModule and rejects a
 * null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectRowPrintExportModelPresenterFactory implements Factory<ISelectRowPrintExportModelPresenter> {
  private final WorkSheetModule module;

  /**
   * Supplies the WorksheetViewData, which is the first argument passed to the module method.
   */
  private final Provider<WorksheetViewData> dataProvider;

  private final Provider<ActionViewData> actionViewDataProvider;

  private final Provider<WorkflowViewData> flowDataProvider;

  public WorkSheetModule_ProvideISelectRowPrintExportModelPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> dataProvider, Provider<ActionViewData> actionViewDataProvider,
      Provider<WorkflowViewData> flowDataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
    this.flowDataProvider = flowDataProvider;
  }

  @Override
  public ISelectRowPrintExportModelPresenter get() {
    // Provider order must match the parameter order of the module method: worksheet data, then
    // action data, then workflow data. No result is cached, so each get() repeats all three
    // lookups and the module call.
    return provideISelectRowPrintExportModelPresenter(module, dataProvider.get(), actionViewDataProvider.get(), flowDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectRowPrintExportModelPresenterFactory create(
      WorkSheetModule module, Provider<WorksheetViewData> dataProvider,
      Provider<ActionViewData> actionViewDataProvider,
      Provider<WorkflowViewData> flowDataProvider) {
    return new WorkSheetModule_ProvideISelectRowPrintExportModelPresenterFactory(module, dataProvider, actionViewDataProvider, flowDataProvider);
  }

  public static ISelectRowPrintExportModelPresenter provideISelectRowPrintExportModelPresenter(
      WorkSheetModule instance, WorksheetViewData worksheetViewData,
      ActionViewData actionViewData, WorkflowViewData workflowViewData) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectRowPrintExportModelPresenter(worksheetViewData, actionViewData, workflowViewData));
  }
}
