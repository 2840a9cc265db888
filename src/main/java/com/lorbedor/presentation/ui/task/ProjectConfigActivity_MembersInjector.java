/*
 * Dagger members injector that assigns ProjectConfigActivity.mPresenter from a provider of
 * ProjectSettingPresenter typed to IProjectSettingView. injectMembers takes one presenter from the
 * provider per call and hands it to the static injectMPresenter, which a component can also call
 * directly.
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
public final class ProjectConfigActivity_MembersInjector implements MembersInjector<ProjectConfigActivity> {
  private final Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider;

  public ProjectConfigActivity_MembersInjector(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectConfigActivity> create(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    return new ProjectConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectConfigActivity instance) {
    // Whether this call returns a new or a shared presenter is decided by the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectConfigActivity instance, ProjectSettingPresenter<IProjectSettingView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
