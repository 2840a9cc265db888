/*
 * Lets Dagger fill the plain progress list's presenter. injectMembers fetches one
 * IWorkflowDetailPresenter from the provider and passes it to the static injectMPresenter, which
 * writes the fragment's field directly.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class WorkflowProgressFragment_MembersInjector implements MembersInjector<WorkflowProgressFragment> {
  private final Provider<IWorkflowDetailPresenter> mPresenterProvider;

  public WorkflowProgressFragment_MembersInjector(
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkflowProgressFragment> create(
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    return new WorkflowProgressFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkflowProgressFragment instance) {
    // get() runs on each injection, so whether presenters are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      WorkflowProgressFragment instance, IWorkflowDetailPresenter mPresenter) {
    // Direct field write; mPresenter must stay non-private and in this package for this to
    // compile.
    instance.mPresenter = mPresenter;
  }
}
