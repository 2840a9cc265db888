package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IWorkflowTodoPresenter. It keeps no instance of its own: each get() resolves WorkflowViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderPendingPresenterFactory implements Factory<IWorkflowTodoPresenter> {
  private final WorkflowModule module;

  private final Provider<WorkflowViewData> viewDataProvider;

  public WorkflowModule_ProviderPendingPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> viewDataProvider) {
    this.module = module;
    this.viewDataProvider = viewDataProvider;
  }

  @Override
  public IWorkflowTodoPresenter get() {
    return providerPendingPresenter(module, viewDataProvider.get());
  }

  public static WorkflowModule_ProviderPendingPresenterFactory create(WorkflowModule module, Provider<WorkflowViewData> viewDataProvider) {
    return new WorkflowModule_ProviderPendingPresenterFactory(module, viewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerPendingPresenter(WorkflowViewData)}. */
  public static IWorkflowTodoPresenter providerPendingPresenter(WorkflowModule instance, WorkflowViewData viewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerPendingPresenter(viewData));
  }
}
