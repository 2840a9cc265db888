/*
 * Gives the record-list screen its presenter. injectMembers takes one instance from the held
 * provider on each call and passes it to the static injectMPresenter, which assigns it directly to
 * the screen's package-visible field. The static create and injectMPresenter can be called without
 * first holding an injector.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class NewWorkSheetViewRecordListFragment_MembersInjector implements MembersInjector<NewWorkSheetViewRecordListFragment> {
  private final Provider<INewWorkSheetViewRecordListPresenter> mPresenterProvider;

  public NewWorkSheetViewRecordListFragment_MembersInjector(Provider<INewWorkSheetViewRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewWorkSheetViewRecordListFragment> create(Provider<INewWorkSheetViewRecordListPresenter> mPresenterProvider) {
    return new NewWorkSheetViewRecordListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWorkSheetViewRecordListFragment instance) {
    // Each injection calls get() again, so the provider's own scope decides whether screens share
    // one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewWorkSheetViewRecordListFragment instance, INewWorkSheetViewRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
