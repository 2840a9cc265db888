/*
 * Injects the ProjectSettingPresenter into a ProjectMoreSettingActivity for Dagger. The
 * constructor or create keeps a Provider, injectMembers takes one presenter from it per call, and
 * the static injectMPresenter writes it into the activity's mPresenter field, which it can reach
 * because that field is package-private and shares this package.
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
public final class ProjectMoreSettingActivity_MembersInjector implements MembersInjector<ProjectMoreSettingActivity> {
  private final Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider;

  public ProjectMoreSettingActivity_MembersInjector(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectMoreSettingActivity> create(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    return new ProjectMoreSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectMoreSettingActivity instance) {
    // Calling this again on the same activity replaces its presenter with a new lookup.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectMoreSettingActivity instance, ProjectSettingPresenter<IProjectSettingView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
