/*
 * Dagger members injector for NewWorkFlowToDoFragment, holding an
 * INewWorkFlowToDoActivityPresenter provider.
 */
package com.lorbedor.presentation.ui.workflow;

import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the fragment. injectMembers takes a value from the provider on every call.
 */
public final class NewWorkFlowToDoFragment_MembersInjector implements MembersInjector<NewWorkFlowToDoFragment> {
  private final Provider<INewWorkFlowToDoActivityPresenter> mPresenterProvider;

  public NewWorkFlowToDoFragment_MembersInjector(
      Provider<INewWorkFlowToDoActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewWorkFlowToDoFragment> create(
      Provider<INewWorkFlowToDoActivityPresenter> mPresenterProvider) {
    return new NewWorkFlowToDoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWorkFlowToDoFragment instance) {
    // Takes a fresh value from the provider for each injected fragment and hands it to the static
    // setter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      NewWorkFlowToDoFragment instance, INewWorkFlowToDoActivityPresenter mPresenter) {
    // Direct field write, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
