/*
 * Builds an IRowWokFlowListPresenter from four dependencies: worksheet, workflow, passport and APK
 * view data. WorkSheetModule does the construction. The constructor stores the module and the four
 * providers without touching them. Every get resolves all four in a fixed order and passes them to
 * the static provide method. That method calls the module and guards against a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIRowWokFlowListPresenterFactory implements Factory<IRowWokFlowListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  /**
   * Only stores references. Any failure or cost in creating the four view-data objects is deferred
   * to get.
   */
  public WorkSheetModule_ProvideIRowWokFlowListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IRowWokFlowListPresenter get() {
    // Evaluation order is worksheet, workflow, passport, then APK. If, for example, the passport
    // provider throws, the APK provider is never queried for that call.
    return provideIRowWokFlowListPresenter(module, worksheetViewDataProvider.get(), workflowViewDataProvider.get(), passportViewDataProvider.get(), apkViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIRowWokFlowListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    // Equivalent to the constructor and performs no resolution or validation.
    return new WorkSheetModule_ProvideIRowWokFlowListPresenterFactory(module, worksheetViewDataProvider, workflowViewDataProvider, passportViewDataProvider, apkViewDataProvider);
  }

  public static IRowWokFlowListPresenter provideIRowWokFlowListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      WorkflowViewData workflowViewData,
      PassportViewData passportViewData,
      APKViewData apkViewData) {
    // The arguments reach the module in the same order get resolves them. A null return from the
    // module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIRowWokFlowListPresenter(worksheetViewData, workflowViewData, passportViewData, apkViewData));
  }
}
