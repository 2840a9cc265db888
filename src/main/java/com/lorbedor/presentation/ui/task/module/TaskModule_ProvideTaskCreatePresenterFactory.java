/*
 * Creates the task-create presenter from task and company view data. get() reads the task
 * provider, then the company provider, passes both to the module's provide method, and throws on a
 * null result. Besides the module and the two providers the factory keeps no state.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.task.presenter.TaskCreatePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskCreatePresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideTaskCreatePresenterFactory implements Factory<TaskCreatePresenter<ITaskCreateView>> {
  private final TaskModule module;
  private final Provider<TaskViewData> taskViewDataProvider;
  /**
   * This provider supplies the second argument, the company view data.
   */
  private final Provider<CompanyViewData> companyViewDataProvider;

  public TaskModule_ProvideTaskCreatePresenterFactory(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // Each assert checks one argument and only runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
    assert companyViewDataProvider != null;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public TaskCreatePresenter<ITaskCreateView> get() {
    // Left-to-right argument evaluation fixes the order: task data first, then company data, each
    // read on every call.
    TaskCreatePresenter<ITaskCreateView> provided = module.provideTaskCreatePresenter(taskViewDataProvider.get(), companyViewDataProvider.get());
    // This guards the non-null contract so a null never reaches the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskCreatePresenter<ITaskCreateView>> create(
      TaskModule module,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // This static entry point wraps the arguments in a new factory returned as Factory.
    return new TaskModule_ProvideTaskCreatePresenterFactory(module, taskViewDataProvider, companyViewDataProvider);
  }
}
