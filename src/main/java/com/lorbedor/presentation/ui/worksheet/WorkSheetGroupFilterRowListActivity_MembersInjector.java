/*
 * The filter-row list screen's presenter is set in two steps. injectMembers takes one presenter
 * from the provider per call, then the static injectMPresenter assigns it to the activity's
 * mPresenter by plain field access, which needs that field visible within this package. Calling
 * injectMembers again replaces the presenter with whatever the provider returns next.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetGroupFilterRowListActivity_MembersInjector implements MembersInjector<WorkSheetGroupFilterRowListActivity> {
  private final Provider<IWorkSheetGroupFilterRowListPresenter> mPresenterProvider;

  public WorkSheetGroupFilterRowListActivity_MembersInjector(Provider<IWorkSheetGroupFilterRowListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetGroupFilterRowListActivity> create(Provider<IWorkSheetGroupFilterRowListPresenter> mPresenterProvider) {
    return new WorkSheetGroupFilterRowListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetGroupFilterRowListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetGroupFilterRowListActivity instance, IWorkSheetGroupFilterRowListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
