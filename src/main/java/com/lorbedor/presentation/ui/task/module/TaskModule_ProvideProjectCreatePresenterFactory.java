/*
 * Creates the project-create presenter from two inputs, task view data and company view data.
 * get() reads both providers, in that order, then passes them to the module's provide method and
 * throws if it returns null. No other state is kept between calls.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.ProjectCreatePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectCreatePresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectCreatePresenterFactory implements Factory<ProjectCreatePresenter<IProjectCreateView>> {
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;
  /**
   * This second provider feeds the company data argument of the provide method.
   */
  private final Provider<CompanyViewData> companyViewDataProvider;

  public TaskModule_ProvideProjectCreatePresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // Each of these asserts guards one constructor argument, and only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
    assert companyViewDataProvider != null;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ProjectCreatePresenter<IProjectCreateView> get() {
    // Java evaluates arguments left to right, so the task provider is read before the company
    // provider. Both are read on every call.
    ProjectCreatePresenter<IProjectCreateView> provided = module.provideProjectCreatePresenter(taskViewDataProvider.get(), companyViewDataProvider.get());
    // A null result from the module is turned into a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectCreatePresenter<IProjectCreateView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // This static entry point returns the new factory typed as the Factory interface.
    return new TaskModule_ProvideProjectCreatePresenterFactory(module, taskViewDataProvider, companyViewDataProvider);
  }
}
