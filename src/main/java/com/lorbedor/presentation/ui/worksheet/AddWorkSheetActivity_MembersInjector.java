/*
 * Assigns the activity's injected presenter from a provider, either through injectMembers or
 * through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class AddWorkSheetActivity_MembersInjector implements MembersInjector<AddWorkSheetActivity> {
  private final Provider<IAddWorksheetPresenter> mPresenterProvider;

  public AddWorkSheetActivity_MembersInjector(Provider<IAddWorksheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddWorkSheetActivity> create(Provider<IAddWorksheetPresenter> mPresenterProvider) {
    return new AddWorkSheetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddWorkSheetActivity instance) {
    // Calls get() once per injection, so whether instances are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddWorkSheetActivity instance, IAddWorksheetPresenter mPresenter) {
    // A plain field write; the field must stay non-private for this to compile.
    instance.mPresenter = mPresenter;
  }
}
