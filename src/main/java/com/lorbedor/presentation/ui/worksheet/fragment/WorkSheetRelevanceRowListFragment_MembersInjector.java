/*
 * Fills WorkSheetRelevanceRowListFragment's one injected field: injectMembers asks the provider
 * for a presenter on each call and hands it to injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRelevanceRowListFragment_MembersInjector implements MembersInjector<WorkSheetRelevanceRowListFragment> {
  private final Provider<IWorkSheetRowListFragmentPresenter> mPresenterProvider;

  /**
   * The provider is held rather than a presenter, so each injection gets whatever the provider
   * returns at that moment.
   */
  public WorkSheetRelevanceRowListFragment_MembersInjector(Provider<IWorkSheetRowListFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRelevanceRowListFragment> create(Provider<IWorkSheetRowListFragmentPresenter> mPresenterProvider) {
    return new WorkSheetRelevanceRowListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRelevanceRowListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which is why mPresenter in the fragment is not private; no null
   * check is made.
   */
  public static void injectMPresenter(WorkSheetRelevanceRowListFragment instance, IWorkSheetRowListFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
