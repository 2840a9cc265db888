/*
 * Supplies the presenter to SelectApiDropDownResultFragment. A caller builds the injector with
 * create, passing a presenter provider. Each injectMembers call then takes one presenter from that
 * provider and writes it straight into the fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectApiDropDownResultFragment_MembersInjector implements MembersInjector<SelectApiDropDownResultFragment> {
  /**
   * The provider is read again on every injectMembers call, so its own scoping decides whether
   * fragments share one presenter.
   */
  private final Provider<ISelectApiDropDownResultPresenter> mPresenterProvider;

  public SelectApiDropDownResultFragment_MembersInjector(Provider<ISelectApiDropDownResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectApiDropDownResultFragment> create(Provider<ISelectApiDropDownResultPresenter> mPresenterProvider) {
    return new SelectApiDropDownResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectApiDropDownResultFragment instance) {
    // The presenter is fetched when injection runs, not when this injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectApiDropDownResultFragment instance, ISelectApiDropDownResultPresenter mPresenter) {
    // A plain field write, so mPresenter must stay non-private and visible from this package, or
    // this line stops compiling.
    instance.mPresenter = mPresenter;
  }
}
