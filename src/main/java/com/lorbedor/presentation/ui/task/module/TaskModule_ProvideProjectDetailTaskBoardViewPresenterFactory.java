/*
 * Supplies an IProjectDetailTaskBoardViewPresenter by passing a TaskViewData pulled from its
 * Provider to TaskModule.provideProjectDetailTaskBoardViewPresenter. The module and provider are
 * kept from construction, and a null presenter from the module is reported as a
 * NullPointerException.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskBoardViewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskModule_ProvideProjectDetailTaskBoardViewPresenterFactory
    implements Factory<IProjectDetailTaskBoardViewPresenter> {
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectDetailTaskBoardViewPresenterFactory(
      TaskModule module, Provider<TaskViewData> taskViewDataProvider) {
    // Checked only with assertions enabled; without them a null is stored and causes a
    // NullPointerException later in get.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IProjectDetailTaskBoardViewPresenter get() {
    // Every get makes a new call to the module with a freshly provided TaskViewData; nothing is
    // cached.
    IProjectDetailTaskBoardViewPresenter provided =
        module.provideProjectDetailTaskBoardViewPresenter(taskViewDataProvider.get());

    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IProjectDetailTaskBoardViewPresenter> create(
      TaskModule module, Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectDetailTaskBoardViewPresenterFactory(
        module, taskViewDataProvider);
  }
}
