/*
 * A Dagger factory for the add-delegate presenter. get() takes one DelegationViewData and one
 * CompanyViewData from their providers and hands them, with the module, to the static
 * providerIAddDelegatePresenter, which calls the module method and refuses a null result. Building
 * the factory through create() or the constructor only stores the three references.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IAddDelegatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IAddDelegatePresenter. It keeps no instance of its own: each get() resolves DelegationViewData and CompanyViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderIAddDelegatePresenterFactory implements Factory<IAddDelegatePresenter> {
  /**
   * Supplies providerIAddDelegatePresenter and is held for the factory's lifetime.
   */
  private final WorkflowModule module;

  private final Provider<DelegationViewData> delegationViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public WorkflowModule_ProviderIAddDelegatePresenterFactory(WorkflowModule module, Provider<DelegationViewData> delegationViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.delegationViewDataProvider = delegationViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IAddDelegatePresenter get() {
    // Delegation data is fetched before company data, because Java evaluates arguments left to
    // right.
    return providerIAddDelegatePresenter(module, delegationViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static WorkflowModule_ProviderIAddDelegatePresenterFactory create(WorkflowModule module, Provider<DelegationViewData> delegationViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    // No provider is touched until get() is called.
    return new WorkflowModule_ProviderIAddDelegatePresenterFactory(module, delegationViewDataProvider, companyViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerIAddDelegatePresenter(DelegationViewData, CompanyViewData)}. */
  public static IAddDelegatePresenter providerIAddDelegatePresenter(WorkflowModule instance, DelegationViewData delegationViewData, CompanyViewData companyViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerIAddDelegatePresenter(delegationViewData, companyViewData));
  }
}
