/*
 * Gives SelectWorkSheetOptionFragment its presenter. Dagger builds this injector from a provider,
 * and each injectMembers call takes one presenter from it and writes it into the fragment's
 * mPresenter field. The option sheet reads that fragment's list when it closes.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectWorkSheetOptionFragment_MembersInjector implements MembersInjector<SelectWorkSheetOptionFragment> {
  private final Provider<ISelectWorkSheetOptionPresenter> mPresenterProvider;

  public SelectWorkSheetOptionFragment_MembersInjector(Provider<ISelectWorkSheetOptionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkSheetOptionFragment> create(Provider<ISelectWorkSheetOptionPresenter> mPresenterProvider) {
    return new SelectWorkSheetOptionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkSheetOptionFragment instance) {
    // The provider is asked again on every injection, so each fragment gets whatever instance the
    // provider returns at that time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can set the field without an injector object; the direct assignment
   * needs mPresenter to be reachable within the package.
   */
  public static void injectMPresenter(SelectWorkSheetOptionFragment instance, ISelectWorkSheetOptionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
