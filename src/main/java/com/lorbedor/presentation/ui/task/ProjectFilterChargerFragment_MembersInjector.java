/*
 * Sets the presenter field of a ProjectFilterChargerFragment for Dagger. Each time injectMembers
 * runs, it takes one ProjectMemberPresenter from the held provider and writes it into the
 * fragment's mPresenter field.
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
public final class ProjectFilterChargerFragment_MembersInjector implements MembersInjector<ProjectFilterChargerFragment> {
  private final Provider<ProjectMemberPresenter<IProjectMemberView>> mPresenterProvider;

  public ProjectFilterChargerFragment_MembersInjector(Provider<ProjectMemberPresenter<IProjectMemberView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectFilterChargerFragment> create(Provider<ProjectMemberPresenter<IProjectMemberView>> mPresenterProvider) {
    return new ProjectFilterChargerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectFilterChargerFragment instance) {
    // The provider is asked anew on every call, so whether fragments share one presenter depends
    // on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectFilterChargerFragment instance, ProjectMemberPresenter<IProjectMemberView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
