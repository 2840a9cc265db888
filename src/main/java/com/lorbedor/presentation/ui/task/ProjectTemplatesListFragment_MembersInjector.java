/*
 * Sets the presenter field of a ProjectTemplatesListFragment for Dagger. injectMembers asks the
 * provider for a value on each call and passes it to the static injectMPresenter, which only
 * assigns the field. That lets a caller also set a presenter it already holds, without going
 * through a provider.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectTemplateListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectTemplatesListFragment_MembersInjector implements MembersInjector<ProjectTemplatesListFragment> {
  private final Provider<IProjectTemplateListPresenter> mPresenterProvider;

  public ProjectTemplatesListFragment_MembersInjector(Provider<IProjectTemplateListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectTemplatesListFragment> create(Provider<IProjectTemplateListPresenter> mPresenterProvider) {
    return new ProjectTemplatesListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectTemplatesListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // This is a plain field write with no checks, so a null presenter is stored as null.
  public static void injectMPresenter(ProjectTemplatesListFragment instance, IProjectTemplateListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
