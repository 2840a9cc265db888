/*
 * Sets TaskGanttChartActivity's mPresenter from a Dagger Provider. The injector keeps the
 * provider, and each injectMembers call takes an instance from it and hands it to the static
 * injectMPresenter, which writes the field.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskGanttChartActivity_MembersInjector implements MembersInjector<TaskGanttChartActivity> {
  private final Provider<IProjectDetailTaskFragmentPresenter> mPresenterProvider;

  public TaskGanttChartActivity_MembersInjector(Provider<IProjectDetailTaskFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskGanttChartActivity> create(Provider<IProjectDetailTaskFragmentPresenter> mPresenterProvider) {
    return new TaskGanttChartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskGanttChartActivity instance) {
    // get() runs on every injection, so the provider's scope decides whether activities share one
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskGanttChartActivity instance, IProjectDetailTaskFragmentPresenter mPresenter) {
    // The field is assigned directly, so mPresenter must stay non-private and visible in this
    // package.
    instance.mPresenter = mPresenter;
  }
}
