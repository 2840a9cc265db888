/*
 * Provides the project task-list search presenter. get() reads a TaskViewData, passes it to the
 * module's provide method, and rejects a null result. The factory keeps the module and provider
 * from construction and nothing else.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.IProjectTaskListSearchPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectTaskListSearchPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectTaskListSearchPresenterFactory implements Factory<IProjectTaskListSearchPresenter> {
  private final TaskModule module;
  /**
   * The provider is queried on each get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectTaskListSearchPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This null check runs only with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IProjectTaskListSearchPresenter get() {
    // Each call goes through the module; this factory stores no presenter.
    IProjectTaskListSearchPresenter provided = module.provideProjectTaskListSearchPresenter(taskViewDataProvider.get());
    // This upholds the non-null contract of the provide method.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IProjectTaskListSearchPresenter> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectTaskListSearchPresenterFactory(module, taskViewDataProvider);
  }
}
