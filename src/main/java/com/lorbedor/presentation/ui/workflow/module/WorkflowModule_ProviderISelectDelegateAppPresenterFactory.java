/*
 * Exposes the module's delegate-app provider method as a Factory, so the graph can request an
 * ISelectDelegateAppPresenter on demand. The module and the APKViewData provider are fixed at
 * construction.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectDelegateAppPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_ProviderISelectDelegateAppPresenterFactory implements Factory<ISelectDelegateAppPresenter> {
  private final WorkflowModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  public WorkflowModule_ProviderISelectDelegateAppPresenterFactory(WorkflowModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public ISelectDelegateAppPresenter get() {
    // The view data is pulled from its provider at call time, not in the constructor. Each call
    // goes through the module method, which builds a new presenter, and nothing is cached in this
    // class.
    return providerISelectDelegateAppPresenter(module, apkViewDataProvider.get());
  }

  public static WorkflowModule_ProviderISelectDelegateAppPresenterFactory create(WorkflowModule module, Provider<APKViewData> apkViewDataProvider) {
    return new WorkflowModule_ProviderISelectDelegateAppPresenterFactory(module, apkViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerISelectDelegateAppPresenter(APKViewData)}. */
  public static ISelectDelegateAppPresenter providerISelectDelegateAppPresenter(WorkflowModule instance, APKViewData apkViewData) {
    // checkNotNullFromProvides turns a null returned by the module method into an immediate
    // NullPointerException here, so a null presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerISelectDelegateAppPresenter(apkViewData));
  }
}
