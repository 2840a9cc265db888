/*
 * Supplies the task-member presenter typed to ITaskMemberView. get() reads the current task view
 * data, passes it to the module's provide method, and rejects a null result. The factory holds the
 * module and provider and nothing else.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskMemberPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideTaskMemberPresenterFactory implements Factory<TaskMemberPresenter<ITaskMemberView>> {
  private final TaskModule module;
  /**
   * The provider is queried anew on each get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideTaskMemberPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This check runs only with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public TaskMemberPresenter<ITaskMemberView> get() {
    // No caching happens here, so each call asks the module again.
    TaskMemberPresenter<ITaskMemberView> provided = module.provideTaskMemberPresenter(taskViewDataProvider.get());
    // This keeps a null from the non-nullable provide method out of injected fields.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskMemberPresenter<ITaskMemberView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideTaskMemberPresenterFactory(module, taskViewDataProvider);
  }
}
