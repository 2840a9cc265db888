/*
 * Dagger factory for INewWorkFlowToDoPagerPresenter. get() takes a DelegationViewData from its
 * provider and passes it to the static proxy. The proxy calls
 * WorkflowModule.providerINewWorkFlowToDoPagerPresenter and rejects a null result with
 * NullPointerException.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoPagerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for INewWorkFlowToDoPagerPresenter. It keeps no instance of its own: each get() resolves DelegationViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderINewWorkFlowToDoPagerPresenterFactory implements Factory<INewWorkFlowToDoPagerPresenter> {
  private final WorkflowModule module;

  /**
   * Asked on every get(); whether the same DelegationViewData comes back each time is decided by
   * the provider's binding, not here.
   */
  private final Provider<DelegationViewData> delegationViewDataProvider;

  public WorkflowModule_ProviderINewWorkFlowToDoPagerPresenterFactory(WorkflowModule module, Provider<DelegationViewData> delegationViewDataProvider) {
    this.module = module;
    this.delegationViewDataProvider = delegationViewDataProvider;
  }

  @Override
  public INewWorkFlowToDoPagerPresenter get() {
    // The provider runs before the module, so an exception from it stops the call before any
    // presenter is created.
    return providerINewWorkFlowToDoPagerPresenter(module, delegationViewDataProvider.get());
  }

  /**
   * Static creator used by the component; same effect as the constructor.
   */
  public static WorkflowModule_ProviderINewWorkFlowToDoPagerPresenterFactory create(WorkflowModule module, Provider<DelegationViewData> delegationViewDataProvider) {
    return new WorkflowModule_ProviderINewWorkFlowToDoPagerPresenterFactory(module, delegationViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerINewWorkFlowToDoPagerPresenter(DelegationViewData)}. */
  public static INewWorkFlowToDoPagerPresenter providerINewWorkFlowToDoPagerPresenter(WorkflowModule instance, DelegationViewData delegationViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerINewWorkFlowToDoPagerPresenter(delegationViewData));
  }
}
