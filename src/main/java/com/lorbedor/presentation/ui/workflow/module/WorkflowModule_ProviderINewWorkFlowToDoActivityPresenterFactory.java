/*
 * Dagger factory for INewWorkFlowToDoActivityPresenter. get() asks the WorkflowViewData provider
 * for a value and hands it to the static proxy. The proxy calls
 * WorkflowModule.providerINewWorkFlowToDoActivityPresenter and throws NullPointerException if that
 * returns null.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for INewWorkFlowToDoActivityPresenter. It keeps no instance of its own: each get() resolves WorkflowViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory implements Factory<INewWorkFlowToDoActivityPresenter> {
  private final WorkflowModule module;

  /**
   * Asked once on each get() call; this class adds no caching over what the provider returns.
   */
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public INewWorkFlowToDoActivityPresenter get() {
    // The argument is resolved first, then the module method runs; its result passes through only
    // after the null check in the proxy.
    return providerINewWorkFlowToDoActivityPresenter(module, workflowViewDataProvider.get());
  }

  /**
   * Static creator for component wiring, equal to calling the constructor.
   */
  public static WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider) {
    return new WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory(module, workflowViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerINewWorkFlowToDoActivityPresenter(WorkflowViewData)}. */
  public static INewWorkFlowToDoActivityPresenter providerINewWorkFlowToDoActivityPresenter(WorkflowModule instance, WorkflowViewData workflowViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerINewWorkFlowToDoActivityPresenter(workflowViewData));
  }
}
