/*
 * Produces the task-list presenter typed to ITaskListView. get() reads a TaskViewData, passes it
 * to the module's provide method, and throws if the module returns null. The module and provider
 * set in the constructor are its only state.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskListPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideTaskListPresenterFactory implements Factory<TaskListPresenter<ITaskListView>> {
  private final TaskModule module;
  /**
   * The single view data source is read once per get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideTaskListPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This null check is active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public TaskListPresenter<ITaskListView> get() {
    // Each call goes back to the module; no presenter is stored here.
    TaskListPresenter<ITaskListView> provided = module.provideTaskListPresenter(taskViewDataProvider.get());
    // A null result fails here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskListPresenter<ITaskListView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideTaskListPresenterFactory(module, taskViewDataProvider);
  }
}
