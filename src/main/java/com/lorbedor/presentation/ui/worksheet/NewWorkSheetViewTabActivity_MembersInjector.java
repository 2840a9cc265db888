/*
 * Gives the tab activity its presenter: injectMembers asks the provider for an instance and stores
 * it straight into the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class NewWorkSheetViewTabActivity_MembersInjector implements MembersInjector<NewWorkSheetViewTabActivity> {
  /**
   * Kept rather than a presenter itself, so each injection can get its instance at the time it
   * runs.
   */
  private final Provider<INewWorksheetViewTabActivityPresenter> mPresenterProvider;

  public NewWorkSheetViewTabActivity_MembersInjector(Provider<INewWorksheetViewTabActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewWorkSheetViewTabActivity> create(Provider<INewWorksheetViewTabActivityPresenter> mPresenterProvider) {
    return new NewWorkSheetViewTabActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWorkSheetViewTabActivity instance) {
    // get is called on each injection, so whether two activities share one presenter depends on
    // how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a component can set the field without an injector instance; the direct assignment
   * needs mPresenter to be non-private.
   */
  public static void injectMPresenter(NewWorkSheetViewTabActivity instance, INewWorksheetViewTabActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
