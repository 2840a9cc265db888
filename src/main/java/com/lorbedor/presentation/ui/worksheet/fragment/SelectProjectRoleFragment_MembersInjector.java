/*
 * Gives SelectProjectRoleFragment its presenter: Dagger builds this injector around a provider,
 * and injectMembers pulls one presenter from it and assigns it to the fragment's mPresenter. The
 * fragment calls this through its component in initInjector, before it uses the presenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectProjectRoleFragment_MembersInjector implements MembersInjector<SelectProjectRoleFragment> {
  private final Provider<ISelectProjectRolePresenter> mPresenterProvider;

  public SelectProjectRoleFragment_MembersInjector(Provider<ISelectProjectRolePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectProjectRoleFragment> create(Provider<ISelectProjectRolePresenter> mPresenterProvider) {
    return new SelectProjectRoleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectProjectRoleFragment instance) {
    // The provider is asked on every call, so each injected fragment gets whatever the provider
    // returns then.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can assign the field directly; the write needs mPresenter to be visible
   * within the package.
   */
  public static void injectMPresenter(SelectProjectRoleFragment instance, ISelectProjectRolePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
