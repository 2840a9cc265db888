/*
 * Dagger members injector that gives NewWorkFlowToDoListFragment its presenter. create wraps a
 * presenter provider, and injectMembers asks it for a presenter and passes it to the static
 * injectMPresenter. injectMPresenter can also be called on its own with a presenter in hand.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class NewWorkFlowToDoListFragment_MembersInjector implements MembersInjector<NewWorkFlowToDoListFragment> {
  private final Provider<INewWorkFlowToDoLisPresenter> mPresenterProvider;

  public NewWorkFlowToDoListFragment_MembersInjector(
      Provider<INewWorkFlowToDoLisPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewWorkFlowToDoListFragment> create(
      Provider<INewWorkFlowToDoLisPresenter> mPresenterProvider) {
    return new NewWorkFlowToDoListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWorkFlowToDoListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay visible to this package.
   */
  public static void injectMPresenter(
      NewWorkFlowToDoListFragment instance, INewWorkFlowToDoLisPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
