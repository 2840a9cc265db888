/*
 * Sets the presenter field of a ProjectCustomConfigActivity from a provider, so the activity
 * receives its ProjectSettingPresenter instead of building one itself.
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
public final class ProjectCustomConfigActivity_MembersInjector implements MembersInjector<ProjectCustomConfigActivity> {
  // Asked for a value once per injectMembers call. Whether each call yields a fresh presenter or a
  // shared one is up to the provider's scoping.
  private final Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider;

  public ProjectCustomConfigActivity_MembersInjector(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectCustomConfigActivity> create(Provider<ProjectSettingPresenter<IProjectSettingView>> mPresenterProvider) {
    return new ProjectCustomConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectCustomConfigActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Static, so the same field write can be made with a presenter already at hand. It reaches the
  // field directly, which works only because the activity's mPresenter is not private and this
  // class sits in the same package.
  public static void injectMPresenter(ProjectCustomConfigActivity instance, ProjectSettingPresenter<IProjectSettingView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
