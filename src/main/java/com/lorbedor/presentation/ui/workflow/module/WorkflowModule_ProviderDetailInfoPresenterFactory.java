/*
 * A Dagger factory that builds the workflow detail presenter through WorkflowModule. get() pulls
 * one value from each of the three view-data providers, in the order workflow, passport,
 * worksheet. It passes them with the module to the static providerDetailInfoPresenter, which calls
 * the module method and rejects a null result. The constructor and create() only store their
 * arguments, so nothing is resolved before get().
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IWorkflowDetailPresenter. It keeps no instance of its own: each get() resolves WorkflowViewData and PassportViewData and WorksheetViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderDetailInfoPresenterFactory implements Factory<IWorkflowDetailPresenter> {
  /**
   * The module instance whose providerDetailInfoPresenter method does the actual building.
   */
  private final WorkflowModule module;

  private final Provider<WorkflowViewData> viewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkflowModule_ProviderDetailInfoPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> viewDataProvider, Provider<PassportViewData> passportViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.viewDataProvider = viewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkflowDetailPresenter get() {
    // The three providers are called in argument order on every get(); if one throws, the later
    // ones are never asked.
    return providerDetailInfoPresenter(module, viewDataProvider.get(), passportViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  /**
   * Does the same as the constructor; no provider is called here.
   */
  public static WorkflowModule_ProviderDetailInfoPresenterFactory create(WorkflowModule module, Provider<WorkflowViewData> viewDataProvider, Provider<PassportViewData> passportViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkflowModule_ProviderDetailInfoPresenterFactory(module, viewDataProvider, passportViewDataProvider, worksheetViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerDetailInfoPresenter(WorkflowViewData, PassportViewData, WorksheetViewData)}. */
  public static IWorkflowDetailPresenter providerDetailInfoPresenter(WorkflowModule instance, WorkflowViewData viewData, PassportViewData passportViewData, WorksheetViewData worksheetViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerDetailInfoPresenter(viewData, passportViewData, worksheetViewData));
  }
}
