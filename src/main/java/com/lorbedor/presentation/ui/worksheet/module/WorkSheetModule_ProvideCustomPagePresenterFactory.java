/*
 * Builds ICustomPagePresenter instances for Dagger from WorkSheetModule and five view data
 * providers: worksheet, workflow, knowledge, APK and company. Construction only keeps references,
 * so no dependency is resolved until get(). get() pulls one value from each provider and hands
 * them to the module's provideCustomPagePresenter through the static helper. That helper fails
 * with a NullPointerException on a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideCustomPagePresenterFactory implements Factory<ICustomPagePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public WorkSheetModule_ProvideCustomPagePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ICustomPagePresenter get() {
    // Arguments are evaluated left to right, so the providers are queried worksheet first and
    // company last. Each call resolves all five anew and makes a fresh module call.
    return provideCustomPagePresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get(), knowledgeViewDataProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no checks of its own.
   */
  public static WorkSheetModule_ProvideCustomPagePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new WorkSheetModule_ProvideCustomPagePresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider, knowledgeViewDataProvider, apkViewDataProvider, companyViewDataProvider);
  }

  public static ICustomPagePresenter provideCustomPagePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData,
      KnowledgeViewData knowledgeViewData,
      APKViewData apkViewData,
      CompanyViewData companyViewData) {
    // Preconditions.checkNotNullFromProvides returns the presenter unchanged when it is non-null
    // and throws NullPointerException otherwise, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomPagePresenter(worksheetViewData, workflowViewData, knowledgeViewData, apkViewData, companyViewData));
  }
}
