/*
 * Sets the presenter field of a ProjectFilterTagFragment for Dagger. On each call, injectMembers
 * takes one TaskTagPresenter from the held provider and writes it into the fragment's mPresenter
 * field through the static injectMPresenter, which a component can also call directly.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectFilterTagFragment_MembersInjector implements MembersInjector<ProjectFilterTagFragment> {
  private final Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider;

  public ProjectFilterTagFragment_MembersInjector(Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectFilterTagFragment> create(Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider) {
    return new ProjectFilterTagFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectFilterTagFragment instance) {
    // The provider is asked on every call; whether it hands out one shared presenter depends on
    // its binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectFilterTagFragment instance, TaskTagPresenter<ITaskTagView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
