/*
 * Fills the presenter field of a ProjectDetailFragment, the project's detail tab, from a provider
 * of IProjectDetailFragmentPresenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectDetailFragmentPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectDetailFragment_MembersInjector implements MembersInjector<ProjectDetailFragment> {
  // Each injectMembers call takes one value from this provider.
  private final Provider<IProjectDetailFragmentPresenter> mPresenterProvider;

  public ProjectDetailFragment_MembersInjector(Provider<IProjectDetailFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectDetailFragment> create(Provider<IProjectDetailFragmentPresenter> mPresenterProvider) {
    return new ProjectDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Static entry point that writes the given presenter straight into the fragment's
  // package-visible field, with no null check.
  public static void injectMPresenter(ProjectDetailFragment instance, IProjectDetailFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
