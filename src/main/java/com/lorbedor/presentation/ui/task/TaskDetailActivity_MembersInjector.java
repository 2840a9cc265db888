/*
 * Fills the mPresenter field of a TaskDetailActivity, typed as the ITaskDetailPresenter interface,
 * from a Dagger Provider. injectMembers calls get() once per call and hands the result to
 * injectMPresenter, which assigns it.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.ITaskDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskDetailActivity_MembersInjector implements MembersInjector<TaskDetailActivity> {
  private final Provider<ITaskDetailPresenter> mPresenterProvider;

  public TaskDetailActivity_MembersInjector(Provider<ITaskDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskDetailActivity> create(Provider<ITaskDetailPresenter> mPresenterProvider) {
    return new TaskDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    // get() runs on every call, so injecting the same activity twice replaces the field with
    // whatever the provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskDetailActivity instance, ITaskDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
