/*
 * Puts a search presenter into the mPresenter field of ProjectTaskListSearchActivity.
 * injectMembers fetches one from the provider on each call, and injectMPresenter assigns it.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectTaskListSearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectTaskListSearchActivity_MembersInjector implements MembersInjector<ProjectTaskListSearchActivity> {
  private final Provider<IProjectTaskListSearchPresenter> mPresenterProvider;

  public ProjectTaskListSearchActivity_MembersInjector(Provider<IProjectTaskListSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectTaskListSearchActivity> create(Provider<IProjectTaskListSearchPresenter> mPresenterProvider) {
    return new ProjectTaskListSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectTaskListSearchActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectTaskListSearchActivity instance, IProjectTaskListSearchPresenter mPresenter) {
    // A direct assignment to the package-private field, so this class has to share the activity's
    // package.
    instance.mPresenter = mPresenter;
  }
}
