/*
 * Implements Dagger's MembersInjector for WorkSheetSignatureBoardActivity and sets its one
 * injected field, mPresenter, from a Provider. injectMembers asks the provider for an instance and
 * hands it to the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkSheetSignatureBoardActivity_MembersInjector implements MembersInjector<WorkSheetSignatureBoardActivity> {
  private final Provider<IWorkSheetSignatureBoardPresenter> mPresenterProvider;

  public WorkSheetSignatureBoardActivity_MembersInjector(Provider<IWorkSheetSignatureBoardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetSignatureBoardActivity> create(Provider<IWorkSheetSignatureBoardPresenter> mPresenterProvider) {
    return new WorkSheetSignatureBoardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetSignatureBoardActivity instance) {
    // A new get() is made on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetSignatureBoardActivity instance, IWorkSheetSignatureBoardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
