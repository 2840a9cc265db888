/*
 * Sets the fragment's presenter field from a Dagger provider. injectMembers fetches a presenter
 * from the provider on each call and hands it to the static injectMPresenter, which can also be
 * called directly with a ready presenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkSheetDraftFragment_MembersInjector implements MembersInjector<WorkSheetDraftFragment> {
  private final Provider<IWorkSheetDraftPresenter> mPresenterProvider;

  public WorkSheetDraftFragment_MembersInjector(Provider<IWorkSheetDraftPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory wrapping the constructor.
   */
  public static MembersInjector<WorkSheetDraftFragment> create(Provider<IWorkSheetDraftPresenter> mPresenterProvider) {
    return new WorkSheetDraftFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetDraftFragment instance) {
    // The provider is queried again for every injected fragment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetDraftFragment instance, IWorkSheetDraftPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
