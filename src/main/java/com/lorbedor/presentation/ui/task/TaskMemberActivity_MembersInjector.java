/*
 * Supplies TaskMemberActivity with its presenter. injectMembers takes one presenter from the
 * Provider and passes it to the static injectMPresenter, which assigns the package-visible
 * mPresenter field. The activity's initInjector calls the task component's inject before setTask,
 * and setTask needs this field set.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskMemberActivity_MembersInjector implements MembersInjector<TaskMemberActivity> {
  private final Provider<TaskMemberPresenter<ITaskMemberView>> mPresenterProvider;

  public TaskMemberActivity_MembersInjector(Provider<TaskMemberPresenter<ITaskMemberView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskMemberActivity> create(Provider<TaskMemberPresenter<ITaskMemberView>> mPresenterProvider) {
    return new TaskMemberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskMemberActivity instance) {
    // Each call gets a presenter from the provider again; whether it is new or shared depends on
    // how the provider was built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskMemberActivity instance, TaskMemberPresenter<ITaskMemberView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
