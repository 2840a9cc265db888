/*
 * Sets the presenter field of OfflineRecordInputFragment for Dagger. injectMembers asks the
 * Provider for a presenter and hands it to injectMPresenter, which can also be called directly
 * with a presenter already in hand.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineRecordInputFragment_MembersInjector implements MembersInjector<OfflineRecordInputFragment> {
  /**
   * Each injection asks this provider for a presenter. Whether two fragments share one depends on
   * how the provider is scoped.
   */
  private final Provider<IOfflineRecordInputPresenter> mPresenterProvider;

  public OfflineRecordInputFragment_MembersInjector(
      Provider<IOfflineRecordInputPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OfflineRecordInputFragment> create(
      Provider<IOfflineRecordInputPresenter> mPresenterProvider) {
    return new OfflineRecordInputFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineRecordInputFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * This assigns the fragment field directly, so that field cannot be made private without
   * breaking this class.
   */
  public static void injectMPresenter(OfflineRecordInputFragment instance,
      IOfflineRecordInputPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
