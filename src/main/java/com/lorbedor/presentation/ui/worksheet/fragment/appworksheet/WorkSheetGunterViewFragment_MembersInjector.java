/*
 * Gives the fragment its presenter: injectMembers asks the provider for a presenter on each call
 * and stores it in mPresenter, replacing any earlier one.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetGunterViewFragment_MembersInjector implements MembersInjector<WorkSheetGunterViewFragment> {
  private final Provider<INewWorkSheetViewRecordPresenter> mPresenterProvider;

  public WorkSheetGunterViewFragment_MembersInjector(Provider<INewWorkSheetViewRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetGunterViewFragment> create(Provider<INewWorkSheetViewRecordPresenter> mPresenterProvider) {
    return new WorkSheetGunterViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetGunterViewFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without building an
   * injector; neither argument is checked for null.
   */
  public static void injectMPresenter(WorkSheetGunterViewFragment instance, INewWorkSheetViewRecordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
