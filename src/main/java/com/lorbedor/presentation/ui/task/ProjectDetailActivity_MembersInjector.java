/*
 * Sets the presenter field of a ProjectDetailActivity from a provider. The activity needs this
 * field filled before it can load its project.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectDetailActivity_MembersInjector implements MembersInjector<ProjectDetailActivity> {
  // Queried once per injectMembers call, so the provider's scoping decides whether two activities
  // share a presenter.
  private final Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider;

  public ProjectDetailActivity_MembersInjector(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectDetailActivity> create(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    return new ProjectDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the field directly, which works because the activity's mPresenter is package-visible
  // and this class is in the same package.
  public static void injectMPresenter(ProjectDetailActivity instance, ProjectSettingPresenter<IProjectSettingView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
