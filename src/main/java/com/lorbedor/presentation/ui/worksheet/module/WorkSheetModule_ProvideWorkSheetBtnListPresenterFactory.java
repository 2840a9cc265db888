/*
 * Builds an IWorkSheetBtnListPresenter from four view-data dependencies: worksheet, APK, workflow
 * and company. get() resolves all four providers and feeds them to
 * WorkSheetModule.provideWorkSheetBtnListPresenter through the static provide method, which also
 * enforces a non-null result. The same four providers, in the same order, run through the
 * constructor, create() and the provide method.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory implements Factory<IWorkSheetBtnListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Stores the four providers without calling them, so no view data is built until the first
   * get().
   */
  public WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IWorkSheetBtnListPresenter get() {
    // Arguments are evaluated left to right: worksheet, then APK, then workflow, then company. If
    // one provider throws, the later ones are not queried and the module is not called.
    return provideWorkSheetBtnListPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get(), workflowViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider, workflowViewDataProvider, companyViewDataProvider);
  }

  public static IWorkSheetBtnListPresenter provideWorkSheetBtnListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData,
      WorkflowViewData workflowViewData,
      CompanyViewData companyViewData) {
    // The module receives the values in the order worksheet, APK, workflow, company. A null
    // presenter from it becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkSheetBtnListPresenter(worksheetViewData, apkViewData, workflowViewData, companyViewData));
  }
}
