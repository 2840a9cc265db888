/*
 * Builds the project-setting presenter typed to IProjectSettingView. get() reads the current
 * TaskViewData, passes it to the module's provide method, and throws if the module returns null.
 * Only the module and provider are held, set once in the constructor.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProjectSettingPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideProjectSettingPresenterFactory implements Factory<ProjectSettingPresenter<IProjectSettingView>> {
  private final TaskModule module;
  /**
   * This supplies the single argument of the module's provide method.
   */
  private final Provider<TaskViewData> taskViewDataProvider;

  public TaskModule_ProvideProjectSettingPresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    // This check is active only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public ProjectSettingPresenter<IProjectSettingView> get() {
    // The provider is read fresh on each call, so later changes to the bound view data are seen.
    ProjectSettingPresenter<IProjectSettingView> provided = module.provideProjectSettingPresenter(taskViewDataProvider.get());
    // A null result fails here with a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectSettingPresenter<IProjectSettingView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider) {
    return new TaskModule_ProvideProjectSettingPresenterFactory(module, taskViewDataProvider);
  }
}
