/*
 * Dagger Factory for WorkflowViewData. It holds the module and two Providers. Each get() pulls a
 * repository and a lang data source, then calls the module's provideWorkflowViewData. The factory
 * caches nothing itself, so each get() builds a new instance.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewDataModule_ProvideWorkflowViewDataFactory implements Factory<WorkflowViewData> {
  /**
   * Kept because provideWorkflowViewData is an instance method of the module.
   */
  private final ViewDataModule module;

  private final Provider<IWorkflowRepository> workflowRepositoryProvider;

  private final Provider<ILangInfoDataSource> iLangInfoDataSourceProvider;

  public ViewDataModule_ProvideWorkflowViewDataFactory(
      ViewDataModule module,
      Provider<IWorkflowRepository> workflowRepositoryProvider,
      Provider<ILangInfoDataSource> iLangInfoDataSourceProvider) {
    this.module = module;
    this.workflowRepositoryProvider = workflowRepositoryProvider;
    this.iLangInfoDataSourceProvider = iLangInfoDataSourceProvider;
  }

  @Override
  public WorkflowViewData get() {
    // The providers are asked in this order each time: repository first, then the lang source.
    return provideWorkflowViewData(module, workflowRepositoryProvider.get(), iLangInfoDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so wiring code can build the factory without
   * calling new.
   */
  public static ViewDataModule_ProvideWorkflowViewDataFactory create(
      ViewDataModule module,
      Provider<IWorkflowRepository> workflowRepositoryProvider,
      Provider<ILangInfoDataSource> iLangInfoDataSourceProvider) {
    return new ViewDataModule_ProvideWorkflowViewDataFactory(module, workflowRepositoryProvider, iLangInfoDataSourceProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers. checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static WorkflowViewData provideWorkflowViewData(
      ViewDataModule instance,
      IWorkflowRepository workflowRepository,
      ILangInfoDataSource langInfoDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowViewData(workflowRepository,langInfoDataSource));
  }
}
