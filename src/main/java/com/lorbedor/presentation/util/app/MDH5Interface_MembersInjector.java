/*
 * Dagger members injector that fills MDH5Interface's mPresenter field. injectMembers asks the
 * provider for a presenter on each call. The static injectMPresenter lets generated code assign a
 * presenter it already holds.
 */
package com.lorbedor.presentation.util.app;

import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDH5Interface_MembersInjector implements MembersInjector<MDH5Interface> {
  private final Provider<IH5interfacePresenter> mPresenterProvider;

  public MDH5Interface_MembersInjector(Provider<IH5interfacePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MDH5Interface> create(
      Provider<IH5interfacePresenter> mPresenterProvider) {
    return new MDH5Interface_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MDH5Interface instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MDH5Interface instance, IH5interfacePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
