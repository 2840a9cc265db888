/*
 * Builds an IAttachmentUploadPresenter for Dagger by handing the module and four view-data objects
 * to ReactNativeModule.provideAttachmentUploadPresenter. create() captures the module and
 * providers without resolving anything. Each get() then asks the task, knowledge, company and
 * worksheet providers in that order and forwards the results to the static provide method. That
 * method refuses a null presenter, so callers of get() never receive null.
 */
package com.lorbedor.presentation.ui.reactnative.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IAttachmentUploadPresenter through ReactNativeModule. It stores no instance, so each
 * get() builds a new presenter unless whatever wraps this factory reuses the result.
 */
public final class ReactNativeModule_ProvideAttachmentUploadPresenterFactory implements Factory<IAttachmentUploadPresenter> {
  /**
   * The module whose provideAttachmentUploadPresenter method actually builds the presenter; this
   * class only gathers its arguments.
   */
  private final ReactNativeModule module;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public ReactNativeModule_ProvideAttachmentUploadPresenterFactory(ReactNativeModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.taskViewDataProvider = taskViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IAttachmentUploadPresenter get() {
    // Every call asks all four providers again, so whether two presenters share view data depends
    // on how those providers are scoped. The argument order matches the module method's parameter
    // order.
    return provideAttachmentUploadPresenter(module, taskViewDataProvider.get(), knowledgeViewDataProvider.get(), companyViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() runs.
   */
  public static ReactNativeModule_ProvideAttachmentUploadPresenterFactory create(ReactNativeModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new ReactNativeModule_ProvideAttachmentUploadPresenterFactory(module, taskViewDataProvider, knowledgeViewDataProvider, companyViewDataProvider, worksheetViewDataProvider);
  }

  public static IAttachmentUploadPresenter provideAttachmentUploadPresenter(ReactNativeModule module,
      TaskViewData taskViewData, KnowledgeViewData knowledgeViewData,
      CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null presenter fails here rather than later at the injection site.
    return Preconditions.checkNotNullFromProvides(
        module.provideAttachmentUploadPresenter(taskViewData, knowledgeViewData, companyViewData, worksheetViewData));
  }
}
