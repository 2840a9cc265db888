/*
 * Supplies DepartmentContactFragment with its department presenter. Each injectMembers call takes
 * one instance from the Provider and stores it in mDepartmentContactPresenter through the static
 * injectMDepartmentContactPresenter. That method can also be called directly with a ready
 * presenter.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of DepartmentContactFragment (mDepartmentContactPresenter). Those fields must
 * therefore stay non-private.
 */
public final class DepartmentContactFragment_MembersInjector implements MembersInjector<DepartmentContactFragment> {
  private final Provider<IDepartmentContactPresenter> mDepartmentContactPresenterProvider;

  public DepartmentContactFragment_MembersInjector(Provider<IDepartmentContactPresenter> mDepartmentContactPresenterProvider) {
    this.mDepartmentContactPresenterProvider = mDepartmentContactPresenterProvider;
  }

  public static MembersInjector<DepartmentContactFragment> create(Provider<IDepartmentContactPresenter> mDepartmentContactPresenterProvider) {
    return new DepartmentContactFragment_MembersInjector(mDepartmentContactPresenterProvider);
  }

  @Override
  public void injectMembers(DepartmentContactFragment instance) {
    // get() runs on every injection, and the provider's scope decides whether fragments share a
    // presenter.
    injectMDepartmentContactPresenter(instance, mDepartmentContactPresenterProvider.get());
  }

  public static void injectMDepartmentContactPresenter(DepartmentContactFragment instance, IDepartmentContactPresenter mDepartmentContactPresenter) {
    instance.mDepartmentContactPresenter = mDepartmentContactPresenter;
  }
}
