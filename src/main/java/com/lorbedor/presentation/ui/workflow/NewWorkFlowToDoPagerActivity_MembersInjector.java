/*
 * A Dagger members injector for NewWorkFlowToDoPagerActivity. create wraps a presenter provider
 * once, and injectMembers can then be called on any number of activity instances, writing the
 * provided presenter into each one.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoPagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the activity. injectMembers takes a value from the provider on every call.
 */
public final class NewWorkFlowToDoPagerActivity_MembersInjector implements MembersInjector<NewWorkFlowToDoPagerActivity> {
  private final Provider<INewWorkFlowToDoPagerPresenter> mPresenterProvider;

  public NewWorkFlowToDoPagerActivity_MembersInjector(
      Provider<INewWorkFlowToDoPagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewWorkFlowToDoPagerActivity> create(
      Provider<INewWorkFlowToDoPagerPresenter> mPresenterProvider) {
    return new NewWorkFlowToDoPagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWorkFlowToDoPagerActivity instance) {
    // Whether each get returns a new presenter or a shared one depends on how the binding is
    // scoped in the component.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      NewWorkFlowToDoPagerActivity instance, INewWorkFlowToDoPagerPresenter mPresenter) {
    // This is a direct field assignment, so mPresenter must be non-private and visible from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
