/*
 * Generated Dagger injector for WorkflowTodoActivity: create wraps a presenter provider, and
 * injectMembers pulls a presenter from it and writes it into the activity through
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the activity. injectMembers takes a value from the provider on every call.
 */
public final class WorkflowTodoActivity_MembersInjector implements MembersInjector<WorkflowTodoActivity> {
  private final Provider<IWorkflowTodoPresenter> mPresenterProvider;

  public WorkflowTodoActivity_MembersInjector(
      Provider<IWorkflowTodoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkflowTodoActivity> create(
      Provider<IWorkflowTodoPresenter> mPresenterProvider) {
    return new WorkflowTodoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkflowTodoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so other generated code can set the field without an injector instance; it writes
   * mPresenter directly, so that field must not be private.
   */
  public static void injectMPresenter(
      WorkflowTodoActivity instance, IWorkflowTodoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
