/*
 * Sets CompanyCheckPendingListActivity's mPresenter from the provider given at construction.
 * create is the same as the constructor, and injectMPresenter can be called on its own to set a
 * given presenter without the provider.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of CompanyCheckPendingListActivity from the provider.
 */
public final class CompanyCheckPendingListActivity_MembersInjector implements MembersInjector<CompanyCheckPendingListActivity> {
  /**
   * Read only by injectMembers, once per call.
   */
  private final Provider<ICompanyCheckPendingListPresenter> mPresenterProvider;

  public CompanyCheckPendingListActivity_MembersInjector(Provider<ICompanyCheckPendingListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyCheckPendingListActivity> create(Provider<ICompanyCheckPendingListPresenter> mPresenterProvider) {
    return new CompanyCheckPendingListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyCheckPendingListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CompanyCheckPendingListActivity instance, ICompanyCheckPendingListPresenter mPresenter) {
    // Overwrites whatever presenter the field held before.
    instance.mPresenter = mPresenter;
  }
}
