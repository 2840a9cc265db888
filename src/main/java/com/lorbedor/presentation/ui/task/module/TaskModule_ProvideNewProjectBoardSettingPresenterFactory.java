/*
 * Supplies the new-project-board-setting presenter on demand. get() reads a TaskViewData from its
 * provider, hands it to the module's provide method, and rejects a null result. The factory holds
 * no state beyond the module and the provider.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for NewProjectBoardSettingPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideNewProjectBoardSettingPresenterFactory implements Factory<INewProjectBoardSettingPresenter> {
  /**
   * Module whose provide method builds the presenter; the same instance is used on every get().
   */
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideNewProjectBoardSettingPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // Like the other asserts here, this check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public INewProjectBoardSettingPresenter get() {
    // The provider is read on every call, so each get() passes the view data current at that
    // moment.
    INewProjectBoardSettingPresenter provided = module.provideNewProjectBoardSettingPresenter(taskViewDataProvider.get());
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewProjectBoardSettingPresenter> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideNewProjectBoardSettingPresenterFactory(module, taskViewDataProvider);
  }
}
