/*
 * Produces the project-member presenter typed to IProjectMemberView. Each get() reads the task
 * view data, gives it to the module's provide method, and turns a null result into an exception.
 * The factory keeps only the module and the provider.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.ProjectMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectMemberPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectMemberPresenterFactory implements Factory<ProjectMemberPresenter<IProjectMemberView>> {
  private final TaskModule module;
  /**
   * The view data source is queried once per get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectMemberPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This only enforces non-null when assertions are enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public ProjectMemberPresenter<IProjectMemberView> get() {
    // No caching occurs here; each call asks the module for a presenter.
    ProjectMemberPresenter<IProjectMemberView> provided = module.provideProjectMemberPresenter(taskViewDataProvider.get());
    // This keeps a null from the non-nullable provide method out of injected fields.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This builds a new factory around the given module and provider.
   */
  public static Factory<ProjectMemberPresenter<IProjectMemberView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectMemberPresenterFactory(module, taskViewDataProvider);
  }
}
