/*
 * Dagger factory for ISelectWorkFlowFilterAppPresenter. get() takes an APKViewData from its
 * provider and hands it to the static proxy. The proxy calls
 * WorkflowModule.providerISelectWorkFlowFilterAppPresenter and turns a null result into
 * NullPointerException.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ISelectWorkFlowFilterAppPresenter. It keeps no instance of its own: each get() resolves APKViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory implements Factory<ISelectWorkFlowFilterAppPresenter> {
  private final WorkflowModule module;

  /**
   * Asked once on each get(); this class keeps no value between calls.
   */
  private final Provider<APKViewData> apkViewDataProvider;

  public WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory(WorkflowModule module, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public ISelectWorkFlowFilterAppPresenter get() {
    // APKViewData is resolved before the module runs, so a failing provider stops the call before
    // a presenter exists.
    return providerISelectWorkFlowFilterAppPresenter(module, apkViewDataProvider.get());
  }

  /**
   * Static creator used when the component is wired; equal to the constructor.
   */
  public static WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory create(WorkflowModule module, Provider<APKViewData> apkViewDataProvider) {
    return new WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory(module, apkViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerISelectWorkFlowFilterAppPresenter(APKViewData)}. */
  public static ISelectWorkFlowFilterAppPresenter providerISelectWorkFlowFilterAppPresenter(WorkflowModule instance, APKViewData apkViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerISelectWorkFlowFilterAppPresenter(apkViewData));
  }
}
