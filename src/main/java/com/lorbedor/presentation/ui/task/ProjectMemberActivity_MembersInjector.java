/*
 * Fills the mPresenter field of a ProjectMemberActivity under Dagger's MembersInjector contract.
 * The Provider passed to the constructor or create yields a ProjectMemberPresenter, and
 * injectMembers hands it to the static injectMPresenter, which assigns the field directly and so
 * needs it visible from this package.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.ProjectMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectMemberActivity_MembersInjector implements MembersInjector<ProjectMemberActivity> {
  private final Provider<ProjectMemberPresenter<IProjectMemberView>> mPresenterProvider;

  public ProjectMemberActivity_MembersInjector(Provider<ProjectMemberPresenter<IProjectMemberView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectMemberActivity> create(Provider<ProjectMemberPresenter<IProjectMemberView>> mPresenterProvider) {
    return new ProjectMemberActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectMemberActivity instance) {
    // The provider is consulted on every call, once per activity injected.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectMemberActivity instance, ProjectMemberPresenter<IProjectMemberView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
