/*
 * Sets the presenter field of a RecentlyFragment for Dagger. injectMembers asks the provider for a
 * value on each call and hands it to the static injectMPresenter, which does the plain field
 * write. A caller holding a presenter can use injectMPresenter directly.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.IAssociatedControlsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentlyFragment_MembersInjector implements MembersInjector<RecentlyFragment> {
  private final Provider<IAssociatedControlsPresenter> mPresenterProvider;

  public RecentlyFragment_MembersInjector(Provider<IAssociatedControlsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecentlyFragment> create(Provider<IAssociatedControlsPresenter> mPresenterProvider) {
    return new RecentlyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecentlyFragment instance) {
    // The provider is asked once for each injection, so injecting twice replaces the field with
    // whatever the provider returns the second time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RecentlyFragment instance, IAssociatedControlsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
