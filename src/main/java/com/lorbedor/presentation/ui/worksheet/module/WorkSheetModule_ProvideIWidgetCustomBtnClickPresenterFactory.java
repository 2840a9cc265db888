/*
 * Supplies an IWidgetCustomBtnClickPresenter, an interface from the widget presenter package, by
 * giving WorkSheetModule worksheet and workflow view data. Both are resolved from their providers
 * on every get call. They are then passed to the static provide method, which performs the module
 * call and turns a null result into NullPointerException.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.widget.presenter.IWidgetCustomBtnClickPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWidgetCustomBtnClickPresenterFactory implements Factory<IWidgetCustomBtnClickPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  /**
   * Only stores the module and the two providers. Nothing is resolved or checked here.
   */
  public WorkSheetModule_ProvideIWidgetCustomBtnClickPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IWidgetCustomBtnClickPresenter get() {
    // The worksheet provider is queried before the workflow provider. If the first throws, the
    // second is not called.
    return provideIWidgetCustomBtnClickPresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWidgetCustomBtnClickPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkSheetModule_ProvideIWidgetCustomBtnClickPresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider);
  }

  public static IWidgetCustomBtnClickPresenter provideIWidgetCustomBtnClickPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData) {
    // The module gets the values in worksheet then workflow order, and a null return is rejected.
    return Preconditions.checkNotNullFromProvides(instance.provideIWidgetCustomBtnClickPresenter(worksheetViewData, workflowViewData));
  }
}
