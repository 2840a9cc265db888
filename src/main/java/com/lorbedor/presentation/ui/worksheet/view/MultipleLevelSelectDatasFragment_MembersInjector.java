/*
 * injectMembers takes a presenter from the Provider given at construction on each call and assigns
 * it directly to the fragment's mPresenter, which is not private, so the injector has to sit in
 * the fragment's package.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class MultipleLevelSelectDatasFragment_MembersInjector implements MembersInjector<MultipleLevelSelectDatasFragment> {
  /**
   * Stored for the injector's lifetime; get() runs once per injection.
   */
  private final Provider<IMultipleLevelSelectDatasPresenter> mPresenterProvider;

  public MultipleLevelSelectDatasFragment_MembersInjector(Provider<IMultipleLevelSelectDatasPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MultipleLevelSelectDatasFragment> create(Provider<IMultipleLevelSelectDatasPresenter> mPresenterProvider) {
    return new MultipleLevelSelectDatasFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MultipleLevelSelectDatasFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the assignment can also be made with a presenter obtained elsewhere.
   */
  public static void injectMPresenter(MultipleLevelSelectDatasFragment instance, IMultipleLevelSelectDatasPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
