/*
 * Writes the recycle-bin screen's presenter field directly. create wraps a provider in a new
 * injector, and injectMembers takes one presenter from that provider on each call and passes it to
 * the static injectMPresenter, which can also be called alone with a ready presenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorksheetRecycleBinActivity_MembersInjector implements MembersInjector<WorksheetRecycleBinActivity> {
  private final Provider<IWorksheetRecycleBinPresenter> mPresenterProvider;

  public WorksheetRecycleBinActivity_MembersInjector(Provider<IWorksheetRecycleBinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorksheetRecycleBinActivity> create(Provider<IWorksheetRecycleBinPresenter> mPresenterProvider) {
    return new WorksheetRecycleBinActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorksheetRecycleBinActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorksheetRecycleBinActivity instance, IWorksheetRecycleBinPresenter mPresenter) {
    // This is a plain field write, so mPresenter must stay visible to this package and must not be
    // final.
    instance.mPresenter = mPresenter;
  }
}
