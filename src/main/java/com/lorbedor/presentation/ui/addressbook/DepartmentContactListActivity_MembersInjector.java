/*
 * Supplies DepartmentContactListActivity with its presenter. injectMembers takes one instance from
 * the Provider per call and assigns it to mPresenter through injectMPresenter, which can also be
 * used on its own with a ready presenter.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of DepartmentContactListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class DepartmentContactListActivity_MembersInjector implements MembersInjector<DepartmentContactListActivity> {
  private final Provider<IDepartmentContactListPresenter> mPresenterProvider;

  public DepartmentContactListActivity_MembersInjector(Provider<IDepartmentContactListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DepartmentContactListActivity> create(Provider<IDepartmentContactListPresenter> mPresenterProvider) {
    return new DepartmentContactListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DepartmentContactListActivity instance) {
    // get() is called fresh on each injection, and the provider's scope decides whether activities
    // share a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DepartmentContactListActivity instance, IDepartmentContactListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
