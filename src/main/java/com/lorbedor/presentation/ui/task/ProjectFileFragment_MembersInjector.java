/*
 * Fills the presenter field of a ProjectFileFragment from a provider of IProjectFilePresenter. The
 * fragment then passes its folder id to that presenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectFilePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectFileFragment_MembersInjector implements MembersInjector<ProjectFileFragment> {
  private final Provider<IProjectFilePresenter> mPresenterProvider;

  public ProjectFileFragment_MembersInjector(Provider<IProjectFilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectFileFragment> create(Provider<IProjectFilePresenter> mPresenterProvider) {
    return new ProjectFileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectFileFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the package-visible field directly, with no null check.
  public static void injectMPresenter(ProjectFileFragment instance, IProjectFilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
