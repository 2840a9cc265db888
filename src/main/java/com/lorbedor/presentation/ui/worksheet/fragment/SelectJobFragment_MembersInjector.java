/*
 * Gives SelectJobFragment its presenter: Dagger builds this injector from a provider, and each
 * injectMembers call takes one presenter from that provider and writes it straight into the
 * fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectJobFragment_MembersInjector implements MembersInjector<SelectJobFragment> {
  private final Provider<ISelectJobPresenter> mPresenterProvider;

  public SelectJobFragment_MembersInjector(Provider<ISelectJobPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectJobFragment> create(Provider<ISelectJobPresenter> mPresenterProvider) {
    return new SelectJobFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectJobFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever instance
    // the provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can set the field without holding an injector; the direct write needs
   * mPresenter to be visible within the package.
   */
  public static void injectMPresenter(SelectJobFragment instance, ISelectJobPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
