/*
 * Provides the task parent-list presenter typed to ITaskParentListView. get() reads the task view
 * data, hands it to the module's provide method, and throws a NullPointerException if the module
 * returns null. The module and provider are fixed at construction and are the only state.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.TaskParentListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskParentListView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskParentListPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideTaskParentListPresenterFactory implements Factory<TaskParentListPresenter<ITaskParentListView>> {
  private final TaskModule module;
  /**
   * This supplies the single argument of the module's provide method.
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideTaskParentListPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This is enforced only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public TaskParentListPresenter<ITaskParentListView> get() {
    // The provider is read on every call, so each presenter sees the view data current at that
    // moment.
    TaskParentListPresenter<ITaskParentListView> provided = module.provideTaskParentListPresenter(taskViewDataProvider.get());
    // A null presenter fails here instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskParentListPresenter<ITaskParentListView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideTaskParentListPresenterFactory(module, taskViewDataProvider);
  }
}
