/*
 * Fills the mPresenter field of a TaskCreateActivity from a Dagger Provider. On each call,
 * injectMembers takes one presenter from the provider and passes it to the static
 * injectMPresenter, which assigns the field directly.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskCreatePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskCreateActivity_MembersInjector implements MembersInjector<TaskCreateActivity> {
  private final Provider<TaskCreatePresenter<ITaskCreateView>> mPresenterProvider;

  public TaskCreateActivity_MembersInjector(Provider<TaskCreatePresenter<ITaskCreateView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskCreateActivity> create(Provider<TaskCreatePresenter<ITaskCreateView>> mPresenterProvider) {
    return new TaskCreateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCreateActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Static, so a caller that already holds a presenter can set the field without an injector. The
  // value is stored as given, null included.
  public static void injectMPresenter(TaskCreateActivity instance, TaskCreatePresenter<ITaskCreateView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
