/*
 * Sets the fragment's mPresenter field from a Dagger Provider. injectMembers asks the provider for
 * a presenter and passes it to the static injectMPresenter, which writes the field directly. That
 * direct write works because the fragment's field is package-visible and this class is in the same
 * package.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineRecordListFragment_MembersInjector implements MembersInjector<OfflineRecordListFragment> {
  private final Provider<IOfflineRecordListPresenter> mPresenterProvider;

  public OfflineRecordListFragment_MembersInjector(Provider<IOfflineRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OfflineRecordListFragment> create(Provider<IOfflineRecordListPresenter> mPresenterProvider) {
    return new OfflineRecordListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineRecordListFragment instance) {
    // Each call takes a new get() from the provider; whether that gives a new presenter depends on
    // how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OfflineRecordListFragment instance, IOfflineRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
