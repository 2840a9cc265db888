/*
 * Builds the task-log presenter typed to ITaskLogView. Each get() reads the task view data, gives
 * it to the module's provide method, and turns a null result into an exception. Only the module
 * and provider are kept.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.TaskLogPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskLogPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideTaskLogPresenterFactory implements Factory<TaskLogPresenter<ITaskLogView>> {
  private final TaskModule module;
  /**
   * A fresh value comes from this provider on every call.
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideTaskLogPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This takes effect only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public TaskLogPresenter<ITaskLogView> get() {
    // This factory does no caching; every get() goes through the module.
    TaskLogPresenter<ITaskLogView> provided = module.provideTaskLogPresenter(taskViewDataProvider.get());
    // This upholds the non-null contract of the provide method.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskLogPresenter<ITaskLogView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideTaskLogPresenterFactory(module, taskViewDataProvider);
  }
}
