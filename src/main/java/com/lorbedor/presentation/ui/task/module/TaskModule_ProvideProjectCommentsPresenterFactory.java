/*
 * Produces a comments presenter typed to ITaskCommentView. Each get() pulls the current
 * TaskViewData, passes it to the module's provide method, and fails fast on a null result.
 * Instances come from create() or the constructor and keep only the module and one provider.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.ProjectCommentsPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectCommentsPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectCommentsPresenterFactory implements Factory<ProjectCommentsPresenter<ITaskCommentView>> {
  private final TaskModule module;
  /**
   * This is the source of task view data, queried once per get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectCommentsPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This takes effect only with assertions enabled; without them a null argument is stored as
    // is.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public ProjectCommentsPresenter<ITaskCommentView> get() {
    // The generic type ITaskCommentView is fixed by this factory's declared Factory type.
    ProjectCommentsPresenter<ITaskCommentView> provided = module.provideProjectCommentsPresenter(taskViewDataProvider.get());
    // A null result raises a NullPointerException with the message below, never returning null to
    // callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectCommentsPresenter<ITaskCommentView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectCommentsPresenterFactory(module, taskViewDataProvider);
  }
}
