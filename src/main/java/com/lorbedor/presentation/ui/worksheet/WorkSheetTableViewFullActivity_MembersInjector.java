/*
 * Supplies WorkSheetTableViewFullActivity's mPresenter: injectMembers takes one presenter from the
 * held provider on each call and passes it to the static injectMPresenter, which writes the field.
 * create only wraps the constructor.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetTableFullPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetTableViewFullActivity_MembersInjector implements MembersInjector<WorkSheetTableViewFullActivity> {
  private final Provider<IWorkSheetTableFullPresenter> mPresenterProvider;

  public WorkSheetTableViewFullActivity_MembersInjector(Provider<IWorkSheetTableFullPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetTableViewFullActivity> create(Provider<IWorkSheetTableFullPresenter> mPresenterProvider) {
    return new WorkSheetTableViewFullActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetTableViewFullActivity instance) {
    // get() is called on every injection, so whether two injections share one presenter is decided
    // by the provider, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetTableViewFullActivity instance, IWorkSheetTableFullPresenter mPresenter) {
    // A plain field write, so mPresenter must stay visible to this package (not private) for this
    // line to compile.
    instance.mPresenter = mPresenter;
  }
}
