/*
 * Dagger members injector that fills the presenter field of
 * BatchSelectRowPrintExportModelActivity. injectMembers asks the Provider for a presenter on each
 * call and hands it to the static injectMPresenter, which can also be called directly with a
 * presenter that already exists.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchSelectRowPrintExportModelActivity_MembersInjector implements MembersInjector<BatchSelectRowPrintExportModelActivity> {
  private final Provider<ISelectRowPrintExportModelPresenter> mPresenterProvider;

  public BatchSelectRowPrintExportModelActivity_MembersInjector(Provider<ISelectRowPrintExportModelPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BatchSelectRowPrintExportModelActivity> create(Provider<ISelectRowPrintExportModelPresenter> mPresenterProvider) {  
      return new BatchSelectRowPrintExportModelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BatchSelectRowPrintExportModelActivity instance) {  
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must be visible from this package.
   */
  public static void injectMPresenter(BatchSelectRowPrintExportModelActivity instance, ISelectRowPrintExportModelPresenter mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
