/*
 * Gives the tab fragment its presenter: injectMembers asks the provider for an instance and
 * assigns it straight to the fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class NewWorkSheetViewTabFragment_MembersInjector implements MembersInjector<NewWorkSheetViewTabFragment> {
  private final Provider<INewWorkSheetViewTabPresenter> mPresenterProvider;

  public NewWorkSheetViewTabFragment_MembersInjector(Provider<INewWorkSheetViewTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewWorkSheetViewTabFragment> create(Provider<INewWorkSheetViewTabPresenter> mPresenterProvider) {
    return new NewWorkSheetViewTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWorkSheetViewTabFragment instance) {
    // get runs on every injection, so a fragment injected again may receive a different presenter,
    // depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the direct assignment needs
   * mPresenter to be non-private.
   */
  public static void injectMPresenter(NewWorkSheetViewTabFragment instance, INewWorkSheetViewTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
