/*
 * Dagger members injector for SelectDepartmentActivity: it keeps a presenter provider and, for
 * each injectMembers call, writes one value from it into the activity's mPresenter field through
 * the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ISelectDepartmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of SelectDepartmentActivity from the provider.
 */
public final class SelectDepartmentActivity_MembersInjector implements MembersInjector<SelectDepartmentActivity> {
  /**
   * Whether get returns a fresh or a shared presenter depends on the provider's scope.
   */
  private final Provider<ISelectDepartmentPresenter> mPresenterProvider;

  public SelectDepartmentActivity_MembersInjector(Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectDepartmentActivity> create(Provider<ISelectDepartmentPresenter> mPresenterProvider) {
    return new SelectDepartmentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectDepartmentActivity instance) {
    // One get per injection call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the field write is usable without an injector instance.
   */
  public static void injectMPresenter(SelectDepartmentActivity instance, ISelectDepartmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
