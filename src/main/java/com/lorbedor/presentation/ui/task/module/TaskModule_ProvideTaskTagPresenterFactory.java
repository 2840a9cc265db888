/*
 * Builds the task-tag presenter typed to ITaskTagView. Each get() reads the task view data, passes
 * it to the module's provide method, and rejects a null result. Only the module and provider are
 * held.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskTagPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideTaskTagPresenterFactory implements Factory<TaskTagPresenter<ITaskTagView>> {
  private final TaskModule module;
  /**
   * A fresh value is taken from this provider on every get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideTaskTagPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This null check is active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public TaskTagPresenter<ITaskTagView> get() {
    // Nothing is cached; every call asks the module for a presenter.
    TaskTagPresenter<ITaskTagView> provided = module.provideTaskTagPresenter(taskViewDataProvider.get());
    // This enforces the non-null contract of the provide method.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskTagPresenter<ITaskTagView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideTaskTagPresenterFactory(module, taskViewDataProvider);
  }
}
