/*
 * Injects CreateEmptyWorksheetActivity. The presenter comes from the provider held here and is
 * assigned directly to the activity's mPresenter field, which is why that field is not private.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CreateEmptyWorksheetActivity_MembersInjector implements MembersInjector<CreateEmptyWorksheetActivity> {
  private final Provider<ICreateEmptyWorkSheetPresenter> mPresenterProvider;

  public CreateEmptyWorksheetActivity_MembersInjector(Provider<ICreateEmptyWorkSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateEmptyWorksheetActivity> create(Provider<ICreateEmptyWorkSheetPresenter> mPresenterProvider) {
    return new CreateEmptyWorksheetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateEmptyWorksheetActivity instance) {
    // The provider is asked for a presenter on each injectMembers call, so one injector can serve
    // many activity instances.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CreateEmptyWorksheetActivity instance, ICreateEmptyWorkSheetPresenter mPresenter) {
    // This static form lets a caller set a presenter it already has, without going through a
    // provider.
    instance.mPresenter = mPresenter;
  }
}
