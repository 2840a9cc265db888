/*
 * The presenter comes from the Provider given at construction. injectMembers asks the Provider for
 * an instance on each call and assigns it to the fragment's package-private mPresenter, which is
 * why the injector lives in the same package as the fragment.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class MultipleLevelControlSelectDialogFragment_MembersInjector implements MembersInjector<MultipleLevelControlSelectDialogFragment> {
  /**
   * Stored for the injector's lifetime; get() is called once per injection, not at construction.
   */
  private final Provider<IMultipleLevelControlSelectDialogPresenter> mPresenterProvider;

  public MultipleLevelControlSelectDialogFragment_MembersInjector(Provider<IMultipleLevelControlSelectDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MultipleLevelControlSelectDialogFragment> create(Provider<IMultipleLevelControlSelectDialogPresenter> mPresenterProvider) {
    return new MultipleLevelControlSelectDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MultipleLevelControlSelectDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the assignment can also be made with a presenter obtained some other way.
   */
  public static void injectMPresenter(MultipleLevelControlSelectDialogFragment instance, IMultipleLevelControlSelectDialogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
