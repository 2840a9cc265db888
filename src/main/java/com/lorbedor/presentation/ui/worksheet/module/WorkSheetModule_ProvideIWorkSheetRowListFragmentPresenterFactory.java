/*
 * Creates an IWorkSheetRowListFragmentPresenter for Dagger from a WorkSheetModule, a
 * WorksheetViewData provider and a WorkflowViewData provider. get() obtains one value from each
 * provider, worksheet first, and passes both through the static provide method to the module. The
 * module's result is null-checked before it is returned. No presenter is stored, so every get()
 * goes back to the module.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory implements Factory<IWorkSheetRowListFragmentPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Read only inside get(), like the worksheet provider; the two providers are independent and may
   * come from different parts of the graph.
   */
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IWorkSheetRowListFragmentPresenter get() {
    // Arguments are evaluated left to right, so the worksheet provider is always asked before the
    // workflow provider; an exception from the first skips the second and the module.
    return provideIWorkSheetRowListFragmentPresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider);
  }

  public static IWorkSheetRowListFragmentPresenter provideIWorkSheetRowListFragmentPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData) {
    // The two values reach the module in the order received, so the module method must take
    // worksheet view data first and workflow view data second.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetRowListFragmentPresenter(worksheetViewData, workflowViewData));
  }
}
