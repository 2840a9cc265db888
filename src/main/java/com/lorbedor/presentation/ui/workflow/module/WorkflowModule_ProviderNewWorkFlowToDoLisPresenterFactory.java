/*
 * Dagger factory for INewWorkFlowToDoLisPresenter. get() resolves a WorkflowViewData and a
 * PassportViewData and passes both to the static proxy. The proxy calls
 * WorkflowModule.providerNewWorkFlowToDoLisPresenter and rejects a null result.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for INewWorkFlowToDoLisPresenter. It keeps no instance of its own: each get() resolves WorkflowViewData and PassportViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory implements Factory<INewWorkFlowToDoLisPresenter> {
  private final WorkflowModule module;

  /**
   * First argument to the module method, asked once on each get().
   */
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  /**
   * Second argument to the module method, asked once on each get().
   */
  private final Provider<PassportViewData> passportViewDataProvider;

  /**
   * Arguments are stored in the same positions the module method takes them, so no reordering
   * happens later.
   */
  public WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider, Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public INewWorkFlowToDoLisPresenter get() {
    // Arguments are evaluated left to right: WorkflowViewData first, then PassportViewData. An
    // exception from the first provider means the second is never called.
    return providerNewWorkFlowToDoLisPresenter(module, workflowViewDataProvider.get(), passportViewDataProvider.get());
  }

  /**
   * Static creator used by the component; same as the constructor.
   */
  public static WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider, Provider<PassportViewData> passportViewDataProvider) {
    return new WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory(module, workflowViewDataProvider, passportViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerNewWorkFlowToDoLisPresenter(WorkflowViewData, PassportViewData)}. */
  public static INewWorkFlowToDoLisPresenter providerNewWorkFlowToDoLisPresenter(WorkflowModule instance, WorkflowViewData workflowViewData, PassportViewData passportViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerNewWorkFlowToDoLisPresenter(workflowViewData, passportViewData));
  }
}
