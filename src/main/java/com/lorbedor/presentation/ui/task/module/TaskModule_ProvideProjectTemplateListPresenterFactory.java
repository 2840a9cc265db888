/*
 * Supplies the project-template-list presenter from task view data. Each get() reads the provider,
 * calls the module's provide method, and throws if the result is null. The module and provider are
 * fixed at construction.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.IProjectTemplateListPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectTemplateListPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectTemplateListPresenterFactory implements Factory<IProjectTemplateListPresenter> {
  private final TaskModule module;
  /**
   * A fresh value is taken from this provider on every get().
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectTemplateListPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This takes effect only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IProjectTemplateListPresenter get() {
    // No result is cached; repeated calls ask the module again.
    IProjectTemplateListPresenter provided = module.provideProjectTemplateListPresenter(taskViewDataProvider.get());
    // A null presenter becomes a NullPointerException with the message below.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IProjectTemplateListPresenter> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectTemplateListPresenterFactory(module, taskViewDataProvider);
  }
}
