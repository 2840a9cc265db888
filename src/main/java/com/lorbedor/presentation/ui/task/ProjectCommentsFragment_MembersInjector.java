/*
 * Dagger members injector that assigns ProjectCommentsFragment.mPresenter from a provider of the
 * presenter typed to ITaskCommentView. injectMembers fetches a presenter from the provider on each
 * call and passes it to the static injectMPresenter, which a component can also call with a
 * presenter it already holds.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.ProjectCommentsPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectCommentsFragment_MembersInjector implements MembersInjector<ProjectCommentsFragment> {
  private final Provider<ProjectCommentsPresenter<ITaskCommentView>> mPresenterProvider;

  public ProjectCommentsFragment_MembersInjector(Provider<ProjectCommentsPresenter<ITaskCommentView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectCommentsFragment> create(Provider<ProjectCommentsPresenter<ITaskCommentView>> mPresenterProvider) {
    return new ProjectCommentsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectCommentsFragment instance) {
    // One provider call per injection; whether the same presenter comes back depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectCommentsFragment instance, ProjectCommentsPresenter<ITaskCommentView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
