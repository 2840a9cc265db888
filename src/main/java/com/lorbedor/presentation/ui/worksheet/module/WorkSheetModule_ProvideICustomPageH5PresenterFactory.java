/*
 * Builds ICustomPageH5Presenter instances for Dagger from WorkSheetModule and six view data
 * providers: worksheet, workflow, knowledge, APK, company and action. Creating the factory
 * resolves none of them. Each get() draws one value from every provider and passes the six, in
 * that fixed order, to provideICustomPageH5Presenter on the module. A null return from the module
 * is converted into a NullPointerException, so a successful get() always yields a presenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideICustomPageH5PresenterFactory implements Factory<ICustomPageH5Presenter> {
  /**
   * Target of every build; the factory calls its provideICustomPageH5Presenter once per get().
   */
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Sixth and last dependency, passed after the company data on every build.
   */
  private final Provider<ActionViewData> actionViewDataProvider;

  public WorkSheetModule_ProvideICustomPageH5PresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
  }

  @Override
  public ICustomPageH5Presenter get() {
    // With six providers resolved per call, a failure in the fourth (APK) stops evaluation there.
    // Company and action are then never queried and the module is not called.
    return provideICustomPageH5Presenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get(), knowledgeViewDataProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get(), actionViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideICustomPageH5PresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider) {
    // Static counterpart of the constructor; it performs no validation of the providers it
    // receives.
    return new WorkSheetModule_ProvideICustomPageH5PresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider, knowledgeViewDataProvider, apkViewDataProvider, companyViewDataProvider, actionViewDataProvider);
  }

  public static ICustomPageH5Presenter provideICustomPageH5Presenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData,
      KnowledgeViewData knowledgeViewData,
      APKViewData apkViewData,
      CompanyViewData companyViewData,
      ActionViewData actionViewData) {
    // Callers holding all six values can invoke this directly. The argument order must match the
    // module method, worksheet first and action last.
    return Preconditions.checkNotNullFromProvides(instance.provideICustomPageH5Presenter(worksheetViewData, workflowViewData, knowledgeViewData, apkViewData, companyViewData, actionViewData));
  }
}
