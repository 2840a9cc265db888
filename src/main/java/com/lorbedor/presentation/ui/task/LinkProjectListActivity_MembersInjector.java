/*
 * Fills the presenter field of a LinkProjectListActivity from a Provider. injectMembers takes one
 * presenter from the provider on each call and passes it to the static injectMPresenter, which
 * only assigns the field. The field is written directly, so it must stay visible to this package.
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
public final class LinkProjectListActivity_MembersInjector implements MembersInjector<LinkProjectListActivity> {
  private final Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider;

  public LinkProjectListActivity_MembersInjector(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LinkProjectListActivity> create(Provider<ProjectListPresenter<IProjectListView>> mPresenterProvider) {
    return new LinkProjectListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LinkProjectListActivity instance) {
    // get() runs once per injection, so whether screens share a presenter depends only on what the
    // provider returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LinkProjectListActivity instance, ProjectListPresenter<IProjectListView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
