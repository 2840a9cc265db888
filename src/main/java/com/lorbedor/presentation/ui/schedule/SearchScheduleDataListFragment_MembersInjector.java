/*
 * Injects the IScheduleListPresenter into SearchScheduleDataListFragment. injectMembers draws one
 * presenter from the provider and hands it to the static injectMPresenter, which writes mPresenter
 * directly.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SearchScheduleDataListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class SearchScheduleDataListFragment_MembersInjector implements MembersInjector<SearchScheduleDataListFragment> {
  private final Provider<IScheduleListPresenter> mPresenterProvider;

  public SearchScheduleDataListFragment_MembersInjector(Provider<IScheduleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchScheduleDataListFragment> create(Provider<IScheduleListPresenter> mPresenterProvider) {
    return new SearchScheduleDataListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchScheduleDataListFragment instance) {
    // A presenter is requested from the provider on each call rather than once when the injector
    // is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SearchScheduleDataListFragment instance, IScheduleListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
