/*
 * Hands the stage-field picker its presenter for Dagger: the provider is kept from construction,
 * and each injectMembers call fetches one presenter from it and assigns it directly to the
 * activity's package-visible mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectWorkSheetStageViewFiledActivity_MembersInjector implements MembersInjector<SelectWorkSheetStageViewFiledActivity> {
  private final Provider<ISelectWorkSheetStageViewFiledPresenter> mPresenterProvider;

  public SelectWorkSheetStageViewFiledActivity_MembersInjector(Provider<ISelectWorkSheetStageViewFiledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkSheetStageViewFiledActivity> create(Provider<ISelectWorkSheetStageViewFiledPresenter> mPresenterProvider) {
    return new SelectWorkSheetStageViewFiledActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkSheetStageViewFiledActivity instance) {
    // The provider is asked once per call; its scope decides whether repeated injections get the
    // same presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectWorkSheetStageViewFiledActivity instance, ISelectWorkSheetStageViewFiledPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
