/*
 * Puts a presenter into the mPresenter field of ProjectOfCompanyFragment. injectMembers takes one
 * from the provider on every call and hands it to injectMPresenter, which assigns the field.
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
public final class ProjectOfCompanyFragment_MembersInjector implements MembersInjector<ProjectOfCompanyFragment> {
  private final Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider;

  public ProjectOfCompanyFragment_MembersInjector(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProjectOfCompanyFragment> create(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    return new ProjectOfCompanyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProjectOfCompanyFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ProjectOfCompanyFragment instance, ProjectListPresenter<IProjectListView> mPresenter) {
    // A plain field assignment; it works because mPresenter is package-private and this class
    // shares the fragment's package.
    instance.mPresenter = mPresenter;
  }
}
