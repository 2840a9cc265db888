/*
 * Supplies an IProjectDetailFragmentPresenter by passing a TaskViewData and a CompanyViewData,
 * each pulled from its Provider, to TaskModule.provideProjectDetailFragmentPresenter. The module
 * and both providers are stored once at construction and reused on every get call. A null result
 * from the module is turned into a NullPointerException instead of being returned.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskModule_ProvideProjectDetailFragmentPresenterFactory
    implements Factory<IProjectDetailFragmentPresenter> {
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;
  private final Provider<CompanyViewData> companyViewDataProvider;

  public TaskModule_ProvideProjectDetailFragmentPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
    assert companyViewDataProvider != null;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IProjectDetailFragmentPresenter get() {
    // Each call asks both providers again and calls the module again; no presenter is cached here.
    IProjectDetailFragmentPresenter provided =
        module.provideProjectDetailFragmentPresenter(
            taskViewDataProvider.get(), companyViewDataProvider.get());

    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IProjectDetailFragmentPresenter> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new TaskModule_ProvideProjectDetailFragmentPresenterFactory(
        module, taskViewDataProvider, companyViewDataProvider);
  }
}
