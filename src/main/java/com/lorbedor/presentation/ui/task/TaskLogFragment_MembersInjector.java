/*
 * Sets the presenter on a TaskLogFragment from a Provider. injectMembers asks the provider for a
 * presenter and passes it to the static injectMPresenter. That method assigns the fragment's
 * mPresenter field directly, so the field must stay visible within this package.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskLogPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskLogFragment_MembersInjector implements MembersInjector<TaskLogFragment> {
  private final Provider<TaskLogPresenter<ITaskLogView>> mPresenterProvider;

  public TaskLogFragment_MembersInjector(Provider<TaskLogPresenter<ITaskLogView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskLogFragment> create(Provider<TaskLogPresenter<ITaskLogView>> mPresenterProvider) {
    return new TaskLogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskLogFragment instance) {
    // The provider is asked again on every call, so injecting twice may give the fragment a
    // different presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskLogFragment instance, TaskLogPresenter<ITaskLogView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
