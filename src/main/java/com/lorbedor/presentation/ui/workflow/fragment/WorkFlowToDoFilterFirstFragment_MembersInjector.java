/*
 * Lets Dagger fill the to-do filter page's presenter. injectMembers fetches one presenter from the
 * provider and passes it to the static injectMPresenter, which writes the fragment's field
 * directly.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import com.lorbedor.presentation.ui.workflow.presenter.IWorkFlowToDoFilterFirstPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class WorkFlowToDoFilterFirstFragment_MembersInjector implements MembersInjector<WorkFlowToDoFilterFirstFragment> {
  private final Provider<IWorkFlowToDoFilterFirstPresenter> mPresenterProvider;

  public WorkFlowToDoFilterFirstFragment_MembersInjector(
      Provider<IWorkFlowToDoFilterFirstPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkFlowToDoFilterFirstFragment> create(
      Provider<IWorkFlowToDoFilterFirstPresenter> mPresenterProvider) {
    return new WorkFlowToDoFilterFirstFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkFlowToDoFilterFirstFragment instance) {
    // Because get() runs on each call, whether fragments share a presenter depends on the
    // provider's scope, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      WorkFlowToDoFilterFirstFragment instance, IWorkFlowToDoFilterFirstPresenter mPresenter) {
    // Direct write, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
