/*
 * Fills WorkflowDetailActivity.mPresenter through Dagger. create() wraps the presenter provider,
 * and injectMembers() hands the instance it obtains to the static injectMPresenter(), which can
 * also be called directly with a presenter that is already built.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the activity. injectMembers takes a value from the provider on every call.
 */
public final class WorkflowDetailActivity_MembersInjector implements MembersInjector<WorkflowDetailActivity> {
  private final Provider<IWorkflowDetailPresenter> mPresenterProvider;

  public WorkflowDetailActivity_MembersInjector(
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkflowDetailActivity> create(
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    return new WorkflowDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkflowDetailActivity instance) {
    // Whether successive calls share one presenter or get new ones depends on the scope of the
    // provider passed in.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      WorkflowDetailActivity instance, IWorkflowDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
