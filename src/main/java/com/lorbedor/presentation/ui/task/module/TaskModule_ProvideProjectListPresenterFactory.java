/*
 * Supplies the project-list presenter built from task and company view data. get() reads both
 * providers, task first, passes the values to the module, and throws on a null result.
 * Construction goes through create() or the constructor; no state changes afterwards.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectListPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectListPresenterFactory implements Factory<ProjectListPresenter<IProjectListView>> {
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;
  /**
   * The company view data is the second argument of the module's provide method.
   */
  private final Provider<CompanyViewData> companyViewDataProvider;

  public TaskModule_ProvideProjectListPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // These asserts are active only with assertions enabled, so production code may store nulls
    // unchecked.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
    assert companyViewDataProvider != null;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ProjectListPresenter<IProjectListView> get() {
    // Argument evaluation is left to right: the task data is fetched, then the company data, on
    // every call.
    ProjectListPresenter<IProjectListView> provided = module.provideProjectListPresenter(taskViewDataProvider.get(), companyViewDataProvider.get());
    // A null presenter from the module fails here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectListPresenter<IProjectListView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // This returns the factory as a Factory so callers need only the interface.
    return new TaskModule_ProvideProjectListPresenterFactory(module, taskViewDataProvider, companyViewDataProvider);
  }
}
