/*
 * Writes a presenter from the wrapped Provider into SelectRowPrintExportModelActivity's mPresenter
 * each time injectMembers runs. The static injectMPresenter does the same write for a presenter
 * obtained some other way.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectRowPrintExportModelActivity_MembersInjector implements MembersInjector<SelectRowPrintExportModelActivity> {
  /**
   * Asked for a value on every injectMembers call, so injecting the same activity twice calls
   * get() twice.
   */
  private final Provider<ISelectRowPrintExportModelPresenter> mPresenterProvider;

  public SelectRowPrintExportModelActivity_MembersInjector(Provider<ISelectRowPrintExportModelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectRowPrintExportModelActivity> create(Provider<ISelectRowPrintExportModelPresenter> mPresenterProvider) {
    return new SelectRowPrintExportModelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectRowPrintExportModelActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectRowPrintExportModelActivity instance, ISelectRowPrintExportModelPresenter mPresenter) {
    // Package-level access is enough here, since the injector sits in the activity's own package.
    instance.mPresenter = mPresenter;
  }
}
