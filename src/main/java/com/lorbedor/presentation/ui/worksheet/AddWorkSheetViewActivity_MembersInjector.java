/*
 * Fills the presenter field of AddWorkSheetViewActivity from a provider. create wraps the
 * provider, and each injectMembers call asks it for an instance and hands that to
 * injectMPresenter, which writes the field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class AddWorkSheetViewActivity_MembersInjector implements MembersInjector<AddWorkSheetViewActivity> {
  private final Provider<IAddWorkSheetViewPresenter> mPresenterProvider;

  public AddWorkSheetViewActivity_MembersInjector(Provider<IAddWorkSheetViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddWorkSheetViewActivity> create(Provider<IAddWorkSheetViewPresenter> mPresenterProvider) {
    return new AddWorkSheetViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddWorkSheetViewActivity instance) {
    // get() runs once per injection. Whether the presenter is new or shared is decided by the
    // provider's binding, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddWorkSheetViewActivity instance, IAddWorkSheetViewPresenter mPresenter) {
    // A plain field write, so mPresenter must stay non-private and visible from this package.
    instance.mPresenter = mPresenter;
  }
}
