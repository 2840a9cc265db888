/*
 * Fills the presenter field of WorkSheetPublicShareActivity from a Provider. injectMembers asks
 * the provider for an instance and hands it to the static injectMPresenter, which writes the
 * field. The field is assigned directly from this package, so it cannot be private.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetPublicShareActivity_MembersInjector implements MembersInjector<WorkSheetPublicShareActivity> {
  private final Provider<IWorkSheetPublicPresenter> mPresenterProvider;

  public WorkSheetPublicShareActivity_MembersInjector(Provider<IWorkSheetPublicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetPublicShareActivity> create(Provider<IWorkSheetPublicPresenter> mPresenterProvider) {
    return new WorkSheetPublicShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetPublicShareActivity instance) {
    // get() runs on every call; whether it returns a new or a shared presenter depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetPublicShareActivity instance, IWorkSheetPublicPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
