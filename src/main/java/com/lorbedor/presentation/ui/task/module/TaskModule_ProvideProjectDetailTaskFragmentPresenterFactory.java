/*
 * Supplies an IProjectDetailTaskFragmentPresenter by handing a TaskViewData from its Provider to
 * TaskModule.provideProjectDetailTaskFragmentPresenter. The module and provider are fixed at
 * construction, and a null from the module becomes a NullPointerException.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskModule_ProvideProjectDetailTaskFragmentPresenterFactory
    implements Factory<IProjectDetailTaskFragmentPresenter> {
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectDetailTaskFragmentPresenterFactory(
      TaskModule module, Provider<TaskViewData> taskViewDataProvider) {
    // These asserts act only when assertions are enabled; otherwise a null value reaches get and
    // fails there.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IProjectDetailTaskFragmentPresenter get() {
    // Called anew on each get, so every request for the presenter runs the module method again.
    IProjectDetailTaskFragmentPresenter provided =
        module.provideProjectDetailTaskFragmentPresenter(taskViewDataProvider.get());

    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IProjectDetailTaskFragmentPresenter> create(
      TaskModule module, Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectDetailTaskFragmentPresenterFactory(
        module, taskViewDataProvider);
  }
}
