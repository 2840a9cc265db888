/*
 * Fills the presenter field of a ProjectDetailTaskBoardViewFragment, the board tab, from a
 * provider of IProjectDetailTaskBoardViewPresenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskBoardViewPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectDetailTaskBoardViewFragment_MembersInjector implements MembersInjector<ProjectDetailTaskBoardViewFragment> {
  // Read once per injectMembers call. The provider's scope decides whether two board fragments
  // share a presenter.
  private final Provider<IProjectDetailTaskBoardViewPresenter> mPresenterProvider;

  public ProjectDetailTaskBoardViewFragment_MembersInjector(Provider<IProjectDetailTaskBoardViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectDetailTaskBoardViewFragment> create(Provider<IProjectDetailTaskBoardViewPresenter> mPresenterProvider) {
    return new ProjectDetailTaskBoardViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectDetailTaskBoardViewFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Static, so a presenter can be set directly. It writes the package-visible field and does not
  // check for null.
  public static void injectMPresenter(ProjectDetailTaskBoardViewFragment instance, IProjectDetailTaskBoardViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
