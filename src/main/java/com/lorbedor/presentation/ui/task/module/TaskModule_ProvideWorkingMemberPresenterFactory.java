/*
 * Supplies the working-member presenter typed to IWorkingMemberView. get() reads a TaskViewData,
 * hands it to the module's provide method, and throws if the module returns null. The module and
 * provider are set once in the constructor and never change.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.WorkingMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IWorkingMemberView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for WorkingMemberPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideWorkingMemberPresenterFactory implements Factory<WorkingMemberPresenter<IWorkingMemberView>> {
  private final TaskModule module;
  /**
   * This provider is queried once per get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideWorkingMemberPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public WorkingMemberPresenter<IWorkingMemberView> get() {
    // No presenter is stored here, so each call goes through the module again.
    WorkingMemberPresenter<IWorkingMemberView> provided = module.provideWorkingMemberPresenter(taskViewDataProvider.get());
    // A null result becomes a NullPointerException with the message below.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WorkingMemberPresenter<IWorkingMemberView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideWorkingMemberPresenterFactory(module, taskViewDataProvider);
  }
}
