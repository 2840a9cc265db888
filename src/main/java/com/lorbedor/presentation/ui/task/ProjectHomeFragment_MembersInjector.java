/*
 * Sets the presenter field of a ProjectHomeFragment under Dagger's MembersInjector contract. A
 * Provider given at construction supplies the ProjectListPresenter, and injectMembers hands it to
 * the static injectMPresenter, which can also be called directly with a ready presenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectHomeFragment_MembersInjector implements MembersInjector<ProjectHomeFragment> {
  private final Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider;

  public ProjectHomeFragment_MembersInjector(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectHomeFragment> create(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    return new ProjectHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectHomeFragment instance) {
    // The provider is asked once per call, so whether fragments share a presenter depends on how
    // the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectHomeFragment instance, ProjectListPresenter<IProjectListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
