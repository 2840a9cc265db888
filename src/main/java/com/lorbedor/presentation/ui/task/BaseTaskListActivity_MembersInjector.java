/*
 * Fills BaseTaskListActivity's presenter for Dagger: injectMembers takes a TaskListPresenter from
 * the held Provider and injectMPresenter assigns it directly to the activity's mPresenter field,
 * which the activity's initInjector needs before it calls setUpQuery.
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
public final class BaseTaskListActivity_MembersInjector implements MembersInjector<BaseTaskListActivity> {
  private final Provider<TaskListPresenter<ITaskListView>> mPresenterProvider;

  public BaseTaskListActivity_MembersInjector(Provider<TaskListPresenter<ITaskListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseTaskListActivity> create(Provider<TaskListPresenter<ITaskListView>> mPresenterProvider) {
    return new BaseTaskListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseTaskListActivity instance) {
    // Each call takes whatever instance the Provider returns; whether it is new or shared is the
    // Provider's choice.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BaseTaskListActivity instance, TaskListPresenter<ITaskListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
