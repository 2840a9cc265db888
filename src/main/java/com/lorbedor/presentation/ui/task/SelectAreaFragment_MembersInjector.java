/*
 * Sets the presenter field of a SelectAreaFragment for Dagger. injectMembers takes a value from
 * the provider on each call and hands it to the static injectMPresenter, which only assigns it. A
 * caller holding a presenter can use injectMPresenter directly.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectAreaFragment_MembersInjector implements MembersInjector<SelectAreaFragment> {
  private final Provider<INewSelectAreaPresenter> mPresenterProvider;

  public SelectAreaFragment_MembersInjector(Provider<INewSelectAreaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectAreaFragment> create(Provider<INewSelectAreaPresenter> mPresenterProvider) {
    return new SelectAreaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectAreaFragment instance) {
    // The provider is consulted once for each injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectAreaFragment instance, INewSelectAreaPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
