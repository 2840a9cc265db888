/*
 * injectMembers takes a presenter from the provider and stores it in the fragment's mPresenter.
 * Use injectMPresenter to set a presenter obtained some other way.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class NewSelectDepartmentFragment_MembersInjector implements MembersInjector<NewSelectDepartmentFragment> {
  private final Provider<ISelectDepartmentPresenter> mPresenterProvider;

  public NewSelectDepartmentFragment_MembersInjector(Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewSelectDepartmentFragment> create(Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    return new NewSelectDepartmentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewSelectDepartmentFragment instance) {
    // A new get call per injected fragment; sharing depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field assignment, which needs mPresenter to be at least package-visible.
   */
  public static void injectMPresenter(NewSelectDepartmentFragment instance, ISelectDepartmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
