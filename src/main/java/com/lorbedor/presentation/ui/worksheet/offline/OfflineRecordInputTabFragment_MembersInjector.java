/*
 * Sets the presenter field of OfflineRecordInputTabFragment for Dagger. injectMembers takes a
 * presenter from the Provider and passes it to injectMPresenter, which can also be called directly
 * with a presenter the caller already has.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineRecordInputTabFragment_MembersInjector implements MembersInjector<OfflineRecordInputTabFragment> {
  /**
   * Each injection calls get() on this provider. Whether fragments share a presenter depends on
   * the provider's scope.
   */
  private final Provider<IOfflineRecordInputTabPresenter> mPresenterProvider;

  public OfflineRecordInputTabFragment_MembersInjector(
      Provider<IOfflineRecordInputTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OfflineRecordInputTabFragment> create(
      Provider<IOfflineRecordInputTabPresenter> mPresenterProvider) {
    return new OfflineRecordInputTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineRecordInputTabFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * This writes the fragment field directly, so that field must stay visible to this package.
   */
  public static void injectMPresenter(OfflineRecordInputTabFragment instance,
      IOfflineRecordInputTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
