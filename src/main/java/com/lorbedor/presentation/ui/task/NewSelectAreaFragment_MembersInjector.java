/*
 * Sets NewSelectAreaFragment's mPresenter from a Provider, either per instance through
 * injectMembers or directly through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewSelectAreaFragment_MembersInjector implements MembersInjector<NewSelectAreaFragment> {
  private final Provider<INewSelectAreaPresenter> mPresenterProvider;

  public NewSelectAreaFragment_MembersInjector(Provider<INewSelectAreaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewSelectAreaFragment> create(Provider<INewSelectAreaPresenter> mPresenterProvider) {
    return new NewSelectAreaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewSelectAreaFragment instance) {
    // Provider.get() is called on each injection, so each fragment receives whatever instance the
    // provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, which is why mPresenter in NewSelectAreaFragment cannot be
  // private.
  public static void injectMPresenter(NewSelectAreaFragment instance, INewSelectAreaPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
