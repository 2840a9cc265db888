/*
 * Supplies the presenter to SelectDepartmentFragment. create wraps a provider, and each
 * injectMembers call takes one presenter from it and writes it into the instance's mPresenter
 * field by plain assignment.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectDepartmentFragment_MembersInjector implements MembersInjector<SelectDepartmentFragment> {
  /**
   * Queried once per injection, not once per injector.
   */
  private final Provider<ISelectDepartmentPresenter> mPresenterProvider;

  public SelectDepartmentFragment_MembersInjector(Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectDepartmentFragment> create(Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    return new SelectDepartmentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectDepartmentFragment instance) {
    // The presenter is obtained at injection time, after the fragment has been created.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectDepartmentFragment instance, ISelectDepartmentPresenter mPresenter) {
    // A field write, so mPresenter must remain visible from this package.
    instance.mPresenter = mPresenter;
  }
}
