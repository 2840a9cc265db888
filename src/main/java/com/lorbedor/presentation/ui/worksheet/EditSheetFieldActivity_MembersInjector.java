/*
 * Fills the field-editing activity's presenter from a Dagger Provider. The component obtains this
 * injector through create, and each injectMembers call pulls one presenter and assigns it straight
 * to the activity's non-private field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class EditSheetFieldActivity_MembersInjector implements MembersInjector<EditSheetFieldActivity> {
  private final Provider<IEditFiledPresenter> mPresenterProvider;

  public EditSheetFieldActivity_MembersInjector(Provider<IEditFiledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditSheetFieldActivity> create(Provider<IEditFiledPresenter> mPresenterProvider) {
    return new EditSheetFieldActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditSheetFieldActivity instance) {
    // Each call asks the provider again; whether the same presenter comes back depends on how that
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditSheetFieldActivity instance, IEditFiledPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
