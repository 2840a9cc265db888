/*
 * A Dagger injector that hands the fragment its detail presenter. The constructor and create()
 * only store the provider; the fetch happens in injectMembers.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class WorkflowProgressV2Fragment_MembersInjector implements MembersInjector<WorkflowProgressV2Fragment> {
  /**
   * Stored but not called until injectMembers runs.
   */
  private final Provider<IWorkflowDetailPresenter> mPresenterProvider;

  public WorkflowProgressV2Fragment_MembersInjector(
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkflowProgressV2Fragment> create(
      Provider<IWorkflowDetailPresenter> mPresenterProvider) {
    return new WorkflowProgressV2Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkflowProgressV2Fragment instance) {
    // The provider's scope decides whether two fragments share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      WorkflowProgressV2Fragment instance, IWorkflowDetailPresenter mPresenter) {
    // Writes straight to the fragment's field, which must stay visible to this class.
    instance.mPresenter = mPresenter;
  }
}
