/*
 * Sets the presenter on a TaskCommentFragment. injectMembers() asks the provider held since
 * construction for a presenter and passes it to injectMPresenter(), which writes it straight into
 * the fragment's field. create() is a static factory for the same injector.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskCommentPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskCommentFragment_MembersInjector implements MembersInjector<TaskCommentFragment> {
  private final Provider<TaskCommentPresenter<ITaskCommentView>> mPresenterProvider;

  public TaskCommentFragment_MembersInjector(Provider<TaskCommentPresenter<ITaskCommentView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskCommentFragment> create(Provider<TaskCommentPresenter<ITaskCommentView>> mPresenterProvider) {
    return new TaskCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCommentFragment instance) {
    // The provider is asked on every injection, so whether fragments share one presenter depends
    // on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TaskCommentFragment instance, TaskCommentPresenter<ITaskCommentView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
