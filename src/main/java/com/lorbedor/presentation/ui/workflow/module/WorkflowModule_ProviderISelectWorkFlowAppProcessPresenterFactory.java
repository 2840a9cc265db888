/*
 * Dagger factory for ISelectWorkFlowAppProcessPresenter. get() resolves a WorkflowViewData from
 * its provider and passes it to the static proxy. The proxy calls
 * WorkflowModule.providerISelectWorkFlowAppProcessPresenter and throws if the module returns null.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowAppProcessPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ISelectWorkFlowAppProcessPresenter. It keeps no instance of its own: each get() resolves WorkflowViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderISelectWorkFlowAppProcessPresenterFactory implements Factory<ISelectWorkFlowAppProcessPresenter> {
  private final WorkflowModule module;

  /**
   * Asked once on each get(); nothing is stored between calls.
   */
  private final Provider<WorkflowViewData> viewDataProvider;

  public WorkflowModule_ProviderISelectWorkFlowAppProcessPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> viewDataProvider) {
    this.module = module;
    this.viewDataProvider = viewDataProvider;
  }

  @Override
  public ISelectWorkFlowAppProcessPresenter get() {
    // The provider is called first; the module's result is returned only if it is not null.
    return providerISelectWorkFlowAppProcessPresenter(module, viewDataProvider.get());
  }

  /**
   * Static creator for component wiring; same as the constructor.
   */
  public static WorkflowModule_ProviderISelectWorkFlowAppProcessPresenterFactory create(WorkflowModule module, Provider<WorkflowViewData> viewDataProvider) {
    return new WorkflowModule_ProviderISelectWorkFlowAppProcessPresenterFactory(module, viewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerISelectWorkFlowAppProcessPresenter(WorkflowViewData)}. */
  public static ISelectWorkFlowAppProcessPresenter providerISelectWorkFlowAppProcessPresenter(WorkflowModule instance, WorkflowViewData viewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerISelectWorkFlowAppProcessPresenter(viewData));
  }
}
