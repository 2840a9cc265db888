/*
 * Builds an INewWorkSheetViewRecordListPresenter from worksheet, workflow and company view data
 * through WorkSheetModule. The constructor only stores the module and the three providers, and
 * nothing is resolved until get is called. Each get pulls one value from each provider and passes
 * them to the static provide method. That method delegates to the module and rejects a null
 * result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory implements Factory<INewWorkSheetViewRecordListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Arguments are kept exactly as given and are not checked for null. A bad provider shows up only
   * at the first get.
   */
  public WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public INewWorkSheetViewRecordListPresenter get() {
    // Java evaluates arguments left to right, so worksheet data is requested first, then workflow,
    // then company. If an earlier provider throws, the later ones are never asked.
    return provideINewWorkSheetViewRecordListPresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider, companyViewDataProvider);
  }

  public static INewWorkSheetViewRecordListPresenter provideINewWorkSheetViewRecordListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData,
      CompanyViewData companyViewData) {
    // A caller that already holds the three values can build the presenter here without providers.
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideINewWorkSheetViewRecordListPresenter(worksheetViewData, workflowViewData, companyViewData));
  }
}
