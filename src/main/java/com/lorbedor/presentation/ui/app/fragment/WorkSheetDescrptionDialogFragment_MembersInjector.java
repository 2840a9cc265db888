/*
 * Dagger members injector that fills the mPresenter field of WorkSheetDescrptionDialogFragment.
 * The provider is stored when the injector is built, either directly or through create. Each
 * injectMembers call asks the provider for a presenter and passes it to the static
 * injectMPresenter, which assigns the field directly. Until injection runs, mPresenter keeps
 * whatever value it held before.
 */
package com.lorbedor.presentation.ui.app.fragment;

import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkSheetDescrptionDialogFragment_MembersInjector implements MembersInjector<WorkSheetDescrptionDialogFragment> {
  private final Provider<IAppDescrptionDialogPresenter> mPresenterProvider;

  public WorkSheetDescrptionDialogFragment_MembersInjector(Provider<IAppDescrptionDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetDescrptionDialogFragment> create(Provider<IAppDescrptionDialogPresenter> mPresenterProvider) {
    return new WorkSheetDescrptionDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetDescrptionDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetDescrptionDialogFragment instance,
      IAppDescrptionDialogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
