/*
 * Produces an IOpinionBottomDialogPresenter from passport, delegation and workflow view data.
 * WorkSheetModule does the construction. The three providers are held unresolved and are asked for
 * their values only when get runs. The values then go to the static provide method, which calls
 * the module and throws if it returns null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIOpinionBottomDialogPresenterFactory implements Factory<IOpinionBottomDialogPresenter> {
  private final WorkSheetModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<DelegationViewData> delegationViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  /**
   * No dependency is resolved or checked here. A null provider triggers NullPointerException on
   * the first get, not at construction.
   */
  public WorkSheetModule_ProvideIOpinionBottomDialogPresenterFactory(WorkSheetModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<DelegationViewData> delegationViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
    this.delegationViewDataProvider = delegationViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IOpinionBottomDialogPresenter get() {
    // The passport provider is queried first, then delegation, then workflow. An exception from
    // one provider stops the ones after it from being called.
    return provideIOpinionBottomDialogPresenter(module, passportViewDataProvider.get(), delegationViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIOpinionBottomDialogPresenterFactory create(WorkSheetModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<DelegationViewData> delegationViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkSheetModule_ProvideIOpinionBottomDialogPresenterFactory(module, passportViewDataProvider, delegationViewDataProvider, workflowViewDataProvider);
  }

  public static IOpinionBottomDialogPresenter provideIOpinionBottomDialogPresenter(WorkSheetModule instance,
      PassportViewData passportViewData,
      DelegationViewData delegationViewData,
      WorkflowViewData workflowViewData) {
    // Callable directly with already resolved values. checkNotNullFromProvides throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIOpinionBottomDialogPresenter(passportViewData, delegationViewData, workflowViewData));
  }
}
