/*
 * Fills the package-private mPresenter field of a ProjectMainFragment for Dagger. The Provider
 * given to the constructor or create supplies the ProjectListPresenter, and injectMembers passes
 * it to the static injectMPresenter, which writes the field directly and so must sit in the
 * fragment's package.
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
public final class ProjectMainFragment_MembersInjector implements MembersInjector<ProjectMainFragment> {
  private final Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider;

  public ProjectMainFragment_MembersInjector(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectMainFragment> create(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    return new ProjectMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectMainFragment instance) {
    // One provider lookup is made per injected fragment; injecting the same fragment again
    // replaces its presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectMainFragment instance, ProjectListPresenter<IProjectListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
