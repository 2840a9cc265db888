/*
 * Supplies TaskListFragment's mPresenter for Dagger: injectMembers pulls a TaskListPresenter from
 * the provider, and injectMPresenter assigns it to the field.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<TaskListPresenter<ITaskListView>> mPresenterProvider;

  public TaskListFragment_MembersInjector(Provider<TaskListPresenter<ITaskListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskListFragment> create(Provider<TaskListPresenter<ITaskListView>> mPresenterProvider) {
    return new TaskListFragment_MembersInjector(mPresenterProvider);
  }

  // The fragment reaches this through its component's inject call in initInjector, before
  // Bundler.inject and the event-bus registration.
  @Override
  public void injectMembers(TaskListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the field directly, so it cannot be private.
  public static void injectMPresenter(TaskListFragment instance, TaskListPresenter<ITaskListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
