/*
 * Fills the mPresenter field of a TaskFileFragment from a Dagger Provider. injectMembers takes one
 * presenter per call from the provider and passes it to the static injectMPresenter, which assigns
 * the field.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskFilePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskFileFragment_MembersInjector implements MembersInjector<TaskFileFragment> {
  private final Provider<TaskFilePresenter<ITaskFileView>> mPresenterProvider;

  public TaskFileFragment_MembersInjector(Provider<TaskFilePresenter<ITaskFileView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskFileFragment> create(Provider<TaskFilePresenter<ITaskFileView>> mPresenterProvider) {
    return new TaskFileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskFileFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskFileFragment instance, TaskFilePresenter<ITaskFileView> mPresenter) {
    // The field is package-private in the fragment, so this class must stay in the same package.
    // Null is stored as given.
    instance.mPresenter = mPresenter;
  }
}
