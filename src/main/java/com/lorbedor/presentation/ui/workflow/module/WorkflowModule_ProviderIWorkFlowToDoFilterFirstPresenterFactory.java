/*
 * Dagger factory for IWorkFlowToDoFilterFirstPresenter, which needs two inputs. get() asks both
 * providers and passes the values to the static proxy. The proxy calls
 * WorkflowModule.providerIWorkFlowToDoFilterFirstPresenter and throws if that returns null.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkFlowToDoFilterFirstPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IWorkFlowToDoFilterFirstPresenter. It keeps no instance of its own: each get() resolves WorkflowViewData and APKViewData again and calls the
 * module again.
 */
public final class WorkflowModule_ProviderIWorkFlowToDoFilterFirstPresenterFactory implements Factory<IWorkFlowToDoFilterFirstPresenter> {
  private final WorkflowModule module;

  /**
   * First argument to the module method; asked once on each get().
   */
  private final Provider<WorkflowViewData> workflowViewDataProvider;

  /**
   * Second argument to the module method; also asked once on each get().
   */
  private final Provider<APKViewData> apkViewDataProvider;

  /**
   * The parameter order here must match the order create() passes them in, since both providers
   * are typed differently but wired by position.
   */
  public WorkflowModule_ProviderIWorkFlowToDoFilterFirstPresenterFactory(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider, Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IWorkFlowToDoFilterFirstPresenter get() {
    // Java evaluates the arguments left to right, so WorkflowViewData is resolved before
    // APKViewData; if the first provider throws, the second is never asked.
    return providerIWorkFlowToDoFilterFirstPresenter(module, workflowViewDataProvider.get(), apkViewDataProvider.get());
  }

  /**
   * Static creator for component wiring; same as the constructor, with the same argument order.
   */
  public static WorkflowModule_ProviderIWorkFlowToDoFilterFirstPresenterFactory create(WorkflowModule module, Provider<WorkflowViewData> workflowViewDataProvider, Provider<APKViewData> apkViewDataProvider) {
    return new WorkflowModule_ProviderIWorkFlowToDoFilterFirstPresenterFactory(module, workflowViewDataProvider, apkViewDataProvider);
  }

  /** Proxies {@link WorkflowModule#providerIWorkFlowToDoFilterFirstPresenter(WorkflowViewData, APKViewData)}. */
  public static IWorkFlowToDoFilterFirstPresenter providerIWorkFlowToDoFilterFirstPresenter(WorkflowModule instance, WorkflowViewData workflowViewData, APKViewData apkViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerIWorkFlowToDoFilterFirstPresenter(workflowViewData, apkViewData));
  }
}
