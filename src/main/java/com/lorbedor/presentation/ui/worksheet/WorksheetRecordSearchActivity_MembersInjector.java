/*
 * Supplies the search activity's presenter from a Dagger Provider. injectMembers asks the provider
 * for one presenter per call and hands it to injectMPresenter. Whether repeated calls share an
 * instance depends on how the component scopes that binding.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorksheetRecordSearchActivity_MembersInjector implements MembersInjector<WorksheetRecordSearchActivity> {
  private final Provider<IWorksheetRecordListPresenter> mPresenterProvider;

  public WorksheetRecordSearchActivity_MembersInjector(Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorksheetRecordSearchActivity> create(Provider<IWorksheetRecordListPresenter> mPresenterProvider) {
    return new WorksheetRecordSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorksheetRecordSearchActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field from outside the class, so mPresenter has to stay package-private in the
   * activity.
   */
  public static void injectMPresenter(WorksheetRecordSearchActivity instance, IWorksheetRecordListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
