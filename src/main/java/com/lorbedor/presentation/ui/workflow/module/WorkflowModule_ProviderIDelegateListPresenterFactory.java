/*
 * Dagger factory that builds an IDelegateListPresenter. get() asks the DelegationViewData provider
 * for a value and passes it to the static proxy. The proxy calls
 * WorkflowModule.providerIDelegateListPresenter and throws if that returns null.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IDelegateListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IDelegateListPresenter. It keeps no instance of its own: each get() resolves DelegationViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderIDelegateListPresenterFactory implements Factory<IDelegateListPresenter> {
  /**
   * The module whose provider method builds the presenter; it is final, so it is set once in the
   * constructor.
   */
  private final WorkflowModule module;

  private final Provider<DelegationViewData> delegationViewDataProvider;

  public WorkflowModule_ProviderIDelegateListPresenterFactory(WorkflowModule module, Provider<DelegationViewData> delegationViewDataProvider) {
    this.module = module;
    this.delegationViewDataProvider = delegationViewDataProvider;
  }

  @Override
  public IDelegateListPresenter get() {
    // The provider is asked before the module runs, so a failure while resolving
    // DelegationViewData comes before any presenter is built.
    return providerIDelegateListPresenter(module, delegationViewDataProvider.get());
  }

  /**
   * Static creator used when the component is wired; it does the same as the constructor.
   */
  public static WorkflowModule_ProviderIDelegateListPresenterFactory create(WorkflowModule module, Provider<DelegationViewData> delegationViewDataProvider) {
    return new WorkflowModule_ProviderIDelegateListPresenterFactory(module, delegationViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerIDelegateListPresenter(DelegationViewData)}. */
  public static IDelegateListPresenter providerIDelegateListPresenter(WorkflowModule instance, DelegationViewData delegationViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerIDelegateListPresenter(delegationViewData));
  }
}
