/*
 * Fills the presenter field of a CreateProjectActivity from a Provider. Each injectMembers call
 * takes one presenter from the provider and passes it to the static injectMPresenter, which only
 * assigns the field. The field is written directly, so it has to stay visible to this package.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.ProjectCreatePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateProjectActivity_MembersInjector implements MembersInjector<CreateProjectActivity> {
  private final Provider<ProjectCreatePresenter<IProjectCreateView>> mPresenterProvider;

  public CreateProjectActivity_MembersInjector(Provider<ProjectCreatePresenter<IProjectCreateView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateProjectActivity> create(Provider<ProjectCreatePresenter<IProjectCreateView>> mPresenterProvider) {
    return new CreateProjectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateProjectActivity instance) {
    // get() runs once per injection, so whether two activities share a presenter depends only on
    // what the provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CreateProjectActivity instance, ProjectCreatePresenter<IProjectCreateView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
