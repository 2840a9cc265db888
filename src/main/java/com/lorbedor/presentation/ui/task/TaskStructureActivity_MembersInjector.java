/*
 * Supplies TaskStructureActivity with a member-screen presenter from a Provider. injectMembers
 * fetches one presenter and passes it to the static injectMPresenter, which assigns the activity's
 * package-visible mPresenter field. The activity's initInjector calls the task component's inject
 * before setTask, and setTask needs this field set.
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
public final class TaskStructureActivity_MembersInjector implements MembersInjector<TaskStructureActivity> {
  private final Provider<TaskMemberPresenter<ITaskMemberView>> mPresenterProvider;

  public TaskStructureActivity_MembersInjector(Provider<TaskMemberPresenter<ITaskMemberView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskStructureActivity> create(Provider<TaskMemberPresenter<ITaskMemberView>> mPresenterProvider) {
    return new TaskStructureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskStructureActivity instance) {
    // The presenter type matches the one TaskMemberActivity gets, because this screen reuses that
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskStructureActivity instance, TaskMemberPresenter<ITaskMemberView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
