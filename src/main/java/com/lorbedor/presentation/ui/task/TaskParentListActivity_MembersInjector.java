/*
 * Supplies TaskParentListActivity with its presenter from a Provider. injectMembers fetches a
 * presenter and passes it to the static injectMPresenter, which writes the activity's
 * package-visible mPresenter field. The activity's initInjector triggers this through the task
 * component before initData, which uses the presenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskParentListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskParentListView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskParentListActivity_MembersInjector implements MembersInjector<TaskParentListActivity> {
  private final Provider<TaskParentListPresenter<ITaskParentListView>> mPresenterProvider;

  public TaskParentListActivity_MembersInjector(Provider<TaskParentListPresenter<ITaskParentListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskParentListActivity> create(Provider<TaskParentListPresenter<ITaskParentListView>> mPresenterProvider) {
    return new TaskParentListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskParentListActivity instance) {
    // The provider is asked once per injection; calling injectMembers again replaces the
    // activity's presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskParentListActivity instance, TaskParentListPresenter<ITaskParentListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
