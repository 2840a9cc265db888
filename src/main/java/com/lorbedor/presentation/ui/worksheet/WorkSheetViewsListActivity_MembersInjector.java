/*
 * Supplies WorkSheetViewsListActivity's mPresenter: injectMembers takes one presenter from the
 * held provider per call and hands it to the static injectMPresenter, which assigns the field.
 * create wraps the constructor.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetViewsListActivity_MembersInjector implements MembersInjector<WorkSheetViewsListActivity> {
  private final Provider<IWorkSheetViewsPresenter> mPresenterProvider;

  public WorkSheetViewsListActivity_MembersInjector(Provider<IWorkSheetViewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetViewsListActivity> create(Provider<IWorkSheetViewsPresenter> mPresenterProvider) {
    return new WorkSheetViewsListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetViewsListActivity instance) {
    // get() is called on every injection; whether presenters are shared is up to the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetViewsListActivity instance, IWorkSheetViewsPresenter mPresenter) {
    // A direct write to the field that WorkSheetViewsListActivity later returns from
    // bindPresenter.
    instance.mPresenter = mPresenter;
  }
}
