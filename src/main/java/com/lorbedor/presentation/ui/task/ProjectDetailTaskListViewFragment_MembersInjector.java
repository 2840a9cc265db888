/*
 * Fills the presenter field of a ProjectDetailTaskListViewFragment, the task list tab, from a
 * provider of IProjectDetailTaskFragmentPresenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectDetailTaskListViewFragment_MembersInjector implements MembersInjector<ProjectDetailTaskListViewFragment> {
  // Read once per injectMembers call. Whether two list fragments share a presenter depends on how
  // the provider is scoped.
  private final Provider<IProjectDetailTaskFragmentPresenter> mPresenterProvider;

  public ProjectDetailTaskListViewFragment_MembersInjector(Provider<IProjectDetailTaskFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectDetailTaskListViewFragment> create(Provider<IProjectDetailTaskFragmentPresenter> mPresenterProvider) {
    return new ProjectDetailTaskListViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectDetailTaskListViewFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the package-visible field directly and does not check the presenter for null.
  public static void injectMPresenter(ProjectDetailTaskListViewFragment instance, IProjectDetailTaskFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
