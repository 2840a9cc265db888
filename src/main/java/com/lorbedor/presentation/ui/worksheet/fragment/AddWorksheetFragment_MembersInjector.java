/*
 * Dagger calls injectMembers with a fragment; it takes one presenter from the provider and assigns
 * it to mPresenter. The static injectMPresenter assigns a presenter the caller already holds.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class AddWorksheetFragment_MembersInjector implements MembersInjector<AddWorksheetFragment> {
  private final Provider<IAddWorksheetFragmentPresenter> mPresenterProvider;

  public AddWorksheetFragment_MembersInjector(Provider<IAddWorksheetFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddWorksheetFragment> create(Provider<IAddWorksheetFragmentPresenter> mPresenterProvider) {
    return new AddWorksheetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddWorksheetFragment instance) {
    // get runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter cannot be private.
   */
  public static void injectMPresenter(AddWorksheetFragment instance, IAddWorksheetFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
